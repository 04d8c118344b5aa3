/*
 * Runs at local midnight to close out the day that just ended. It hands that day to the
 * missed-action tracker, reschedules reminders for all active actions, then enqueues its own next
 * run, so each run sets up the following one.
 */
package com.tordator.app.service.notification

import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import android.content.Context
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.policy.wire.MissedActionTracker
import app.reminder.ReminderAlarmScheduler
import com.tordator.app.core.domain.repository.ActionRepository
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

class DailyResetWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val missedStateHandler: MissedActionTracker,
    private val actionRepository: ActionRepository,
    private val scheduler: ReminderAlarmScheduler
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        private const val WORK_NAME = "DailyResetWorker"

        /** Enqueues the next run of this worker for the coming midnight. */
        fun scheduleNextReset(context: Context) {
            val now = LocalDateTime.now()
            // This is always the start of the following day, even when called exactly at midnight:
            // at 22:30:00 the delay is 5,400,000 ms, and at 00:00:00 it is 86,400,000 ms.
            val nextMidnight = now.toLocalDate().plusDays(1).atStartOfDay()
            val delay = Duration.between(now, nextMidnight).toMillis()
            val request = OneTimeWorkRequestBuilder<DailyResetWorker>()
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        }
    }

    override suspend fun doWork(): Result {
        // Read when the run starts, so a run firing just after midnight sees the new day, which
        // makes yesterday the day that ended.
        val today = LocalDate.now()
        val yesterday = today.minusDays(1)
        // LocalTime.MAX is the last instant of a day, so yesterday is processed as fully elapsed.
        val midnight = java.time.LocalTime.MAX

        // Process missed states for yesterday
        missedStateHandler.processDay(yesterday, midnight)

        // Re-schedule all active action notifications
        val actions = actionRepository
            .getAllActive()
        // Runs after yesterday is processed, so the scheduler reads actions as they stand after
        // that step.
        scheduler.rescheduleActions(actions)

        // Schedule next midnight run
        scheduleNextReset(applicationContext)

        // The next run is enqueued only when the steps above return without throwing.
        return Result.success()
    }
}
