/*
 * Handles the complete and snooze buttons of a reminder notification. onReceive reads the action
 * id and window date from the intent, then on an IO coroutine routes to completeAction or
 * snoozeAction. completeAction writes a COMPLETED record for that date, stamps the action and
 * refreshes its stats. snoozeAction delegates to the injected snooze helper. Both then cancel the
 * notification, and the broadcast stays open through goAsync until the chosen path returns or
 * throws.
 */
package com.tordator.app.service.notification

import android.app.NotificationManager
import app.completion.updateActionStats
import android.content.Context
import android.content.Intent
import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.InstanceStatus
import dagger.hilt.android.AndroidEntryPoint
import java.time.Instant
import java.time.LocalDate
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.tordator.app.core.domain.repository.ActionRepository
import com.tordator.app.core.domain.repository.CompletionRepository
import input.cursor.ReminderDao

@AndroidEntryPoint
class NotificationActionReceiver : Hilt_NotificationActionReceiver() {

    companion object {
        /**
         * Intent actions matched in onReceive; any other action skips both paths and only finishes
         * the broadcast.
         */
        const val ACTION_COMPLETE = "com.tordator.app.action.COMPLETE"
        const val ACTION_SNOOZE = "com.tordator.app.action.SNOOZE"
    }

    @Inject
    lateinit var actionRepository: ActionRepository

    @Inject
    lateinit var completionRepository: CompletionRepository

    @Inject
    lateinit var snoozeActionUseCase: ReminderDao

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Without an action id the receiver returns before goAsync, so nothing is left to finish.
        val actionId = intent.getStringExtra("extra_action_id") ?: return
        val dateStr = intent.getStringExtra("extra_window_date")
        val windowDate = if (dateStr != null) {
            // LocalDate.parse expects ISO yyyy-MM-dd; a missing or malformed value falls back to
            // today.
            try { LocalDate.parse(dateStr) } catch (e: Throwable) { null }
        } else null
        val date = windowDate ?: LocalDate.now()

        val pendingResult = goAsync()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        scope.launch {
            try {
                when (intent.action) {
                    ACTION_COMPLETE -> completeAction(context, actionId, date)
                    ACTION_SNOOZE -> snoozeAction(context, actionId, date)
                }
            } finally {
                pendingResult.finish()
            }
        }
    }

    private suspend fun completeAction(context: Context, actionId: String, date: LocalDate) {
        val action = actionRepository.getRecurringAction(actionId) ?: return
        // Guard: don't complete if already completed for this window
        val existing = completionRepository.getRecordByActionAndDate(actionId, date)
        // A record already COMPLETED for this date ends the call, so a repeated tap writes
        // nothing.
        if (existing?.status == InstanceStatus.COMPLETED) return

        // Reusing the existing id and carrying over promptCount and snoozedCount makes the update
        // rewrite the same row; a fresh record starts both counts at 0.
        val record = CompletionRecord(
            id = existing?.id ?: java.util.UUID.randomUUID().toString(),
            actionId = actionId,
            date = date,
            status = InstanceStatus.COMPLETED,
            promptCount = existing?.promptCount ?: 0,
            completedAt = Instant.now().toEpochMilli(),
            snoozedCount = existing?.snoozedCount ?: 0,
            completionDurationSeconds = null,
            usedShortFlow = true,
            payloadJson = null
        )
        if (existing == null) {
            completionRepository.saveRecord(record)
        } else {
            completionRepository.updateRecord(record)
        }
        // Takes its own Instant.now(), so this stamp can differ by a few milliseconds from
        // completedAt.
        actionRepository.markCompleted(actionId, Instant.now().toEpochMilli())
        // Runs after the record and the action stamp are written.
        updateActionStats(actionRepository, completionRepository, actionId)

        // Cancel notification
        val nm = context.getSystemService(NotificationManager::class.java)
        // The notification id is abs(actionId.hashCode()), the same formula both paths use.
        nm?.cancel(abs(actionId.hashCode()))
    }

    private suspend fun snoozeAction(context: Context, actionId: String, date: LocalDate) {
        snoozeActionUseCase.snooze(actionId, date)

        // Cancel notification
        val nm = context.getSystemService(NotificationManager::class.java)
        nm?.cancel(abs(actionId.hashCode()))
    }
}
