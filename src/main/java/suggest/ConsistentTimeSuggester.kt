/*
 * Proposes a later window start for a habit from its recent completion records. It first looks at
 * how late completions land after the window start and, failing that, at how much they were
 * snoozed. Each path needs enough qualifying records and a suggested start still before the window
 * end; otherwise null is returned.
 */
package suggest

import app.data.prefs.SyncSettings
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.SuggestionReason
import com.tordator.app.core.domain.model.TimeSuggestion
import java.time.Instant
import java.time.ZoneId
import com.tordator.app.core.domain.repository.CompletionRepository

/**
 * Suggests new window times if user is consistently late or snoozing beyond adj.window for routine.
 */
class ConsistentTimeSuggester(
    private val completionRepository: CompletionRepository,
    private val settings: SyncSettings,
) {

    companion object {
        private const val COMPLETION_WINDOW = 5
        private const val MIN_RECORDS = 3
        private const val MIN_LATE_MINUTES = 15
    }

    /**
     * Returns a time suggestion if the user consistently completes habits
     * after the current window start, or snoozes repeatedly.
     * Returns null if the habit has window adjustments disabled or insufficient data.
     */
    suspend fun suggest(habit: RecurringAction): TimeSuggestion? {
        // A disabled habit returns before the repository is queried.
        if (settings.isWindowAdjustmentDisabled(habit.id)) return null

        val records = completionRepository.getRecentRecords(
            actionId = habit.id,
            limit = COMPLETION_WINDOW,
        )

        val completed = records.filter { it.status == InstanceStatus.COMPLETED }
        // Only records with status COMPLETED count toward every threshold below.
        val recentCompleted = completed.take(COMPLETION_WINDOW)  // in case more than 5

        if (recentCompleted.size < MIN_RECORDS) return null

        // This holds seconds since midnight, and the difference below is divided by 60 to get
        // minutes.
        val windowStartMinutes = habit.timeWindowStart.toSecondOfDay()

        val lateMinutes = recentCompleted.mapNotNull { record ->
            val completedAt = record.completedAt ?: return@mapNotNull null
            val actualMinutes = Instant.ofEpochMilli(completedAt)
                .atZone(ZoneId.systemDefault())
                .toLocalTime()
                .toSecondOfDay()
            // positive diff = completed after window start
            val diff = (actualMinutes - windowStartMinutes) / 60
            if (diff > 0) diff.toLong() else null
        }

        // At least three completions must be late, not just three completed.
        if (lateMinutes.size >= MIN_RECORDS) {
            // The truncated mean of 20, 30 and 16 is 22, which moves a 07:00 start to 07:22.
            val avgLate = lateMinutes.average().toLong()
            if (avgLate >= MIN_LATE_MINUTES) {
                val suggestedStart = habit.timeWindowStart.plusMinutes(avgLate)
                if (suggestedStart.isBefore(habit.timeWindowEnd)) {
                    return TimeSuggestion(
                        actionId = habit.id,
                        currentWindowStart = habit.timeWindowStart.toString(),
                        suggestedWindowStart = suggestedStart.toString(),
                        reason = SuggestionReason.CONSISTENTLY_LATE,
                    )
                }
            }
        }

        // otherwise, check the snooze
        val snoozed = recentCompleted.filter { it.snoozedCount > 0 }
        // All five recent completions are required, and at least four of them must have been
        // snoozed.
        if (recentCompleted.size >= 5 && snoozed.size >= 4) {
            // user snoozed many times before completing
            val avgSnoozeMinutes = snoozed.map {
                // With counts of 1, 2, 1 and 2 and a 10-minute default, the average is 15 minutes.
                it.snoozedCount.toLong() * habit.defaultSnoozeMinutes
            }.average().toLong()
            val suggestedWindowTime = habit.timeWindowStart.plusMinutes(avgSnoozeMinutes)
            if (suggestedWindowTime.isBefore(habit.timeWindowEnd)) {
                return TimeSuggestion(
                    actionId = habit.id,
                    currentWindowStart = habit.timeWindowStart.toString(),
                    suggestedWindowStart = suggestedWindowTime.toString(),
                    reason = SuggestionReason.CONSISTENTLY_SNOOZES,
                )
            }
        }

        return null
    }
}
