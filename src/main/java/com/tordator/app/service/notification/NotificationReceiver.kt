package com.tordator.app.service.notification

import android.content.Context
import android.content.Intent
import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.InstanceStatus
import com.google.android.gms.internal.ads.VB
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.policy.wire.PolicyStore
import app.data.prefs.SyncSettings
import app.reminder.ReminderAlarmScheduler
import repository.ActionRepository
import repository.CompletionRepository

@AndroidEntryPoint
class NotificationReceiver : Hilt_NotificationReceiver() {

    @Inject
    lateinit var actionRepository: ActionRepository

    @Inject
    lateinit var completionRepository: CompletionRepository

    @Inject
    lateinit var missedStateHandler: PolicyStore

    @Inject
    lateinit var adsHelper: VB

    @Inject
    lateinit var reminderHelper: SyncSettings

    @Inject
    lateinit var scheduler: ReminderAlarmScheduler

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val actionId = intent.getStringExtra("extra_action_id") ?: return
        // Missing step defaults to 0, the first prompt of the window.
        val step = intent.getIntExtra("extra_step", 0)
        val dateStr = intent.getStringExtra("extra_window_date")
        val windowDate = if (dateStr != null) {
            try { LocalDate.parse(dateStr) } catch (e: Throwable) { null }
        } else null
        // Missing or unparseable dates fall back to today, so a late alarm is recorded on the
        // current day.
        val date = windowDate ?: LocalDate.now()

        val pendingResult = goAsync()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        scope.launch {
            try {
                val existing = completionRepository.getRecordByActionAndDate(actionId, date)
                // Record is written before rescheduling so the prompt count is stored even if the
                // action lookup returns null.
                saveCompletion(actionId, date, existing, step)
                // Reschedule the remaining steps while the action still uses backoff
                // and further steps are left.
                val action = actionRepository.getRecurringAction(actionId)
                val cfg = action?.notificationConfig
                // Reschedules only for backoff or non-positive intervals, and only while a later
                // step remains: with notificationCount 3, steps 0 and 1 reschedule, step 2 does
                // not.
                if (cfg != null && (cfg.backoff || cfg.intervalMinutes <= 0) && step + 1 < cfg.notificationCount) {
                    scheduler.rescheduleActionAfterStep(action, step, windowDate = date)
                }
                // Cancel the notification for this specific step
                val nm = context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as? android.app.NotificationManager
                // Id combines action, date and step so each prompt has its own notification; e.g.
                // step 1 differs from step 0 by one. Int overflow can wrap, hence the abs below.
                val reminderId = actionId.hashCode() + Math.abs(date.hashCode()) + step
                nm?.cancel(Math.abs(reminderId))
            } finally {
                pendingResult.finish()
            }
        }
    }

    /**
     * Records which prompt step was reached; existing records keep status and counters and only
     * promptCount changes.
     */
    private suspend fun saveCompletion(actionId: String, date: LocalDate, existing: CompletionRecord?, step: Int) {
        if (existing == null) {
            completionRepository.saveRecord(
                CompletionRecord(
                    id = java.util.UUID.randomUUID().toString(),
                    actionId = actionId,
                    notificationDate = date,
                    status = InstanceStatus.DUE_NOW,
                    promptCount = step,
                    completedAt = null,
                    snoozedCount = 0,
                    area = null,
                    photoConfirmed = false,
                    alwaysAskTimesShown = null
                )
            )
        } else {
            // Overwrites promptCount with this step even if a higher step was stored before.
            completionRepository.updateRecord(
                existing.copy(promptCount = step)
            )
        }
    }
}
