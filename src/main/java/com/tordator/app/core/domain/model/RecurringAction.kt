/*
 * Domain model of a recurring action. It holds the schedule, time window, completion and prompt
 * settings, escalation steps and running stats, and derives small values for snoozing and
 * notifications.
 */
package com.tordator.app.core.domain.model

import java.time.LocalTime

/**
 * A recurring action as the app uses it; the fields follow RecurringActionEntity in the same
 * order. daysOfWeek holds ISO day numbers, 1 for Monday through 7 for Sunday.
 */
data class RecurringAction(
    val id: String,
    val title: String,
    val category: Category,
    val schedulingType: SchedulingType,
    val specificDate: String?,
    val templateId: String?,
    val isActive: Boolean,
    val daysOfWeek: List<Int>,
    val timeWindowStart: LocalTime,
    val timeWindowEnd: LocalTime,
    val completionType: CompletionType,
    val promptStyle: PromptStyle,
    val snoozeOptions: List<Int>,
    val escalationEnabled: Boolean,
    val escalationSteps: List<EscalationStep>,
    val quickFormFields: List<QuickFormField>,
    val checklistItems: List<ChecklistItem>,
    val streakCount: Int,
    val weeklyCompletionRate: Float,
    val lastCompletedAt: Long?,
    val lastMissedAt: Long?,
    val adaptiveTimingEnabled: Boolean,
    val createdAt: Long,
    val updatedAt: Long
) {
    /** The first snooze option, or 10 minutes when the action has none. */
    val defaultSnoozeMinutes: Int
        get() = snoozeOptions.firstOrNull() ?: 10

    /**
     * Step 0 plus one notification per escalation step while escalation is on; an action with
     * escalation on is rescheduled step by step (backoff), one without gets step 0 only.
     */
    val notificationConfig: NotificationConfig
        get() = NotificationConfig(
            backoff = escalationEnabled,
            intervalMinutes = escalationSteps.firstOrNull()?.delayMinutes ?: 0,
            notificationCount = if (escalationEnabled) escalationSteps.size + 1 else 1
        )

    /** True when isoDow (1 = Monday .. 7 = Sunday) is one of the action's days. */
    fun isScheduledOn(isoDow: Int): Boolean = isoDow in daysOfWeek

    /**
     * notificationConfig builds a new instance on every read. Escalation on with step delays 15
     * and 30 gives backoff true, intervalMinutes 15 and notificationCount 3. Escalation off gives
     * count 1 but still interval 15, and no steps gives interval 0. Because this is a plain class,
     * two configs with equal values are not equal under ==.
     */
    class NotificationConfig(
        val backoff: Boolean,
        val intervalMinutes: Int,
        val notificationCount: Int
    )
}
