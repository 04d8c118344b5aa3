/*
 * Any of its three dependencies may be null, depending on the constructor, and each method treats
 * a missing one as a reason to stop rather than fail. The (actions, inner) form copies the inner
 * instance's completions and scheduler. Without actions, snooze returns early and isActiveOnDate
 * answers false; without a scheduler, cancelReminder returns at once and snooze records the snooze
 * but sets no alarm.
 */
package input.cursor

import app.reminder.ReminderAlarmScheduler
import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.repository.ActionRepository
import com.tordator.app.core.domain.repository.CompletionRepository
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID

/**
 * Reminder use cases over the repositories and the alarm scheduler. The DI graph builds it as
 * (actions, (completions, scheduler)) or as (actions, completions); the inner one lends its
 * completions and scheduler to the outer one.
 */
class ReminderDao private constructor(
    private val actionRepository: ActionRepository?,
    private val completionRepository: CompletionRepository?,
    private val scheduler: ReminderAlarmScheduler?,
) {
    constructor(actionRepository: ActionRepository, inner: ReminderDao) :
        this(actionRepository, inner.completionRepository, inner.scheduler)

    constructor(completionRepository: CompletionRepository, scheduler: ReminderAlarmScheduler) :
        this(null, completionRepository, scheduler)

    constructor(actionRepository: ActionRepository, completionRepository: CompletionRepository) :
        this(actionRepository, completionRepository, null)

    /** Cancels the action's pending reminder alarms and schedules its later days again. */
    suspend fun cancelReminder(actionId: String) {
        val scheduler = scheduler ?: return
        scheduler.cancelAlarms(actionId)
        // Cancels first, then reschedules only if the action still exists, so for a deleted
        // action, or with no action repository, its alarms stay cancelled.
        actionRepository?.getRecurringAction(actionId)?.let { scheduler.scheduleAction(it) }
    }

    /**
     * Marks the day's record snoozed (one more snooze) and sets an alarm after the action's
     * default snooze minutes for the same prompt step.
     */
    suspend fun snooze(actionId: String, date: LocalDate) {
        val action = actionRepository?.getRecurringAction(actionId) ?: return
        val completions = completionRepository ?: return
        val existing = completions.getRecordByActionAndDate(actionId, date)
        if (existing == null) {
            // No record yet for that day: creates one already counting this snooze (1) with prompt
            // count 0.
            completions.saveRecord(
                CompletionRecord(
                    id = UUID.randomUUID().toString(),
                    actionId = actionId,
                    date = date,
                    status = InstanceStatus.SNOOZED,
                    promptCount = 0,
                    completedAt = null,
                    snoozedCount = 1,
                    completionDurationSeconds = null,
                    usedShortFlow = false,
                    payloadJson = null
                )
            )
        } else {
            // Keeps every other field, raising only the snooze count, e.g. 2 becomes 3.
            completions.updateRecord(
                existing.copy(status = InstanceStatus.SNOOZED, snoozedCount = existing.snoozedCount + 1)
            )
        }
        // Reuses the record's prompt count, 0 for a new record, so the alarm repeats the same
        // step; now 10:05 with 15 snooze minutes gives 10:20.
        scheduler?.scheduleAt(
            actionId,
            existing?.promptCount ?: 0,
            date,
            LocalDateTime.now().plusMinutes(action.defaultSnoozeMinutes.toLong())
        )
    }

    /**
     * True while a reminder for the action on this date is still wanted: the action exists, is
     * active and scheduled on that weekday, and its record is not completed, skipped or missed.
     */
    suspend fun isActiveOnDate(actionId: String, date: LocalDate): Boolean {
        val action = actionRepository?.getRecurringAction(actionId) ?: return false
        // dayOfWeek.value runs 1 for Monday to 7 for Sunday, so a Wednesday asks isScheduledOn(3).
        if (!action.isActive || !action.isScheduledOn(date.dayOfWeek.value)) return false
        val status = completionRepository?.getRecordByActionAndDate(actionId, date)?.status
        // A missing record (null status) and a snoozed one both count as still wanted.
        return status != InstanceStatus.COMPLETED && status != InstanceStatus.SKIPPED && status != InstanceStatus.MISSED
    }
}
