package com.tordator.app.service.notification

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import android.content.Context
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import suggest.EscalationChecker
import app.policy.wire.MissedActionTracker
import app.reminder.ReminderAlarmScheduler
import com.tordator.app.core.domain.repository.ActionRepository
import java.time.LocalDate

/**
 * Consolidated daily worker:
 *
 *   1. Escalation check
 *   2. Missed state detection
 *   3. Reschedule all notification slots
 */
class DailyMaintenanceWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val actionRepository: ActionRepository,
    private val missedStateHandler: MissedActionTracker,
    private val scheduler: ReminderAlarmScheduler,
    private val carryEscalationStyle: EscalationChecker
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Order matters: escalations and missed states are settled before reminders are rescheduled,
     * so the schedule reflects the updated state.
     */
    override suspend fun doWork(): Result {
        // 1. Escalation check
        carryEscalationStyle.checkEscalations()

        // 2. Missed state detection
        missedStateHandler.processDay(LocalDate.now(), java.time.LocalTime.now())

        // 3. Reschedule all notification slots
        rescheduleNotifications()

        // Always reports success; an exception from any step propagates out of doWork instead.
        return Result.success()
    }

    /**
     * Reads all active actions and schedules their reminders.
     * Called from doWork() after escalation check and missed state detection.
     */
    suspend fun rescheduleNotifications() {
        // Empty list means nothing is scheduled; the scheduler receives it unchanged.
        val actions = actionRepository
            .getAllActive()
        scheduler.rescheduleActions(actions)
    }
}
