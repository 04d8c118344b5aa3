/*
 * Receives a scheduled reminder broadcast and reads the action id, prompt step and window date
 * from the intent. It hands them, with the pending result, to a DeliveryCoroutine built around
 * this receiver instance. saveCompletion records how many prompts have been issued for an action
 * on a given date, creating a DUE_NOW record the first time.
 */
package com.tordator.app.service.notification

import android.content.Context
import android.content.Intent
import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.InstanceStatus
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.policy.wire.PolicyStore
import app.data.prefs.SyncSettings
import app.reminder.DeliveryCoroutine
import app.reminder.ReminderAlarmScheduler
import input.cursor.ReminderDao
import com.tordator.app.core.domain.repository.ActionRepository
import com.tordator.app.core.domain.repository.CompletionRepository

@AndroidEntryPoint
class NotificationReceiver : Hilt_NotificationReceiver() {

    @Inject
    lateinit var actionRepository: ActionRepository

    @Inject
    lateinit var completionRepository: CompletionRepository

    @Inject
    lateinit var missedStateHandler: PolicyStore

    @Inject
    lateinit var adsHelper: ReminderDao

    @Inject
    lateinit var reminderHelper: SyncSettings

    @Inject
    lateinit var scheduler: ReminderAlarmScheduler

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt injects the lateinit fields during super.onReceive, so they are set before
        // DeliveryCoroutine receives this instance.
        super.onReceive(context, intent)
        val actionId = intent.getStringExtra("extra_action_id") ?: return
        // A missing step extra reads as 0.
        val step = intent.getIntExtra("extra_step", 0)
        val dateStr = intent.getStringExtra("extra_window_date")
        val windowDate = if (dateStr != null) {
            try { LocalDate.parse(dateStr) } catch (e: Throwable) { null }
        } else null
        // An absent or unparseable date falls back to today.
        val date = windowDate ?: LocalDate.now()

        val pendingResult = goAsync()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        scope.launch {
            // Posts the reminder, stores the step reached and plans the next prompt; the pending
            // result is finished there on every path.
            DeliveryCoroutine(this@NotificationReceiver)(actionId, step, date, context.applicationContext, pendingResult)
        }
    }

    /**
     * Chooses insert or update by whether a record for this date was passed in; a new record
     * starts as DUE_NOW with promptCount set to step, snoozedCount 0 and no completion time.
     */
    internal suspend fun saveCompletion(actionId: String, date: LocalDate, existing: CompletionRecord?, step: Int) {
        if (existing == null) {
            completionRepository.saveRecord(
                CompletionRecord(
                    id = java.util.UUID.randomUUID().toString(),
                    actionId = actionId,
                    date = date,
                    status = InstanceStatus.DUE_NOW,
                    promptCount = step,
                    completedAt = null,
                    snoozedCount = 0,
                    completionDurationSeconds = null,
                    usedShortFlow = false,
                    payloadJson = null
                )
            )
        } else {
            // Only promptCount changes, and status, timestamps and counts already on the record
            // are kept, so a COMPLETED record stays COMPLETED.
            completionRepository.updateRecord(
                existing.copy(promptCount = step)
            )
        }
    }
}
