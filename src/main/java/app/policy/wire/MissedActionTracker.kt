/*
 * Marks missed action instances for one day. For each active action scheduled on that weekday,
 * CompletionStatusResolver decides from the day's completion record and the given time whether the
 * instance is missed. If it is, a MISSED record is written, and the action's last-missed time and
 * stats are updated and its reminder is cancelled. Records already MISSED are skipped, so
 * repeating the call for the same day does not redo these steps.
 */
package app.policy.wire

import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.InstanceStatus
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.util.UUID
import input.cursor.ReminderDao
import com.tordator.app.core.domain.repository.ActionRepository
import com.tordator.app.core.domain.repository.CompletionRepository
import resolver.CompletionStatusResolver
import app.completion.updateActionStats

/**
 * Позволяет проверить пропущенные действия
 */

class MissedActionTracker(
    private val actionRepository: ActionRepository,
    private val completionRepository: CompletionRepository,
    private val reminders: ReminderDao
) {

    suspend fun processDay(day: LocalDate, time: LocalTime) {
        for (action in actionRepository.getAllActive()) {
            // dayOfWeek.value uses ISO numbering: Monday is 1 and Sunday is 7.
            if (!action.isScheduledOn(day.dayOfWeek.value)) continue

            val existing = completionRepository.getRecordByActionAndDate(action.id, day)
            // Already marked missed
            if (existing?.status == InstanceStatus.MISSED) continue

            val resolved = CompletionStatusResolver.resolveStatus(
                action = action,
                completion = existing,
                currentTime = time,
                currentDate = day
            )
            if (resolved == InstanceStatus.MISSED) {
                val actionId = action.id
                // The existing id, prompt count and snooze count are kept, so the row is
                // overwritten rather than duplicated. The completion fields are cleared.
                val record = CompletionRecord(
                    id = existing?.id ?: UUID.randomUUID().toString(),
                    actionId = actionId,
                    date = day,
                    status = InstanceStatus.MISSED,
                    promptCount = existing?.promptCount ?: 0,
                    completedAt = null,
                    snoozedCount = existing?.snoozedCount ?: 0,
                    completionDurationSeconds = null,
                    usedShortFlow = false,
                    payloadJson = null
                )
                if (existing == null) {
                    completionRepository.saveRecord(record)
                } else {
                    completionRepository.updateRecord(record)
                }
                val epochMs = Instant.now().toEpochMilli()
                actionRepository.updateLastMissed(actionId, System.currentTimeMillis(), epochMs)
                // This runs after the record is saved, so the completion repository passed in
                // already holds the MISSED status.
                updateActionStats(actionRepository, completionRepository, actionId)
                reminders.cancelReminder(actionId)
            }
        }
    }
}
