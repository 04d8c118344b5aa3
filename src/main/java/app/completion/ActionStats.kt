/*
 * Loads the action, derives both figures from its completion records and stores them with one
 * updateStats call. An unknown action id returns before any record is read or anything is written.
 */
package app.completion

import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.repository.ActionRepository
import com.tordator.app.core.domain.repository.CompletionRepository
import java.time.LocalDate

/**
 * Recomputes an action's stats from its records after a completion or a detected miss: the streak
 * counts the completions since its last missed day, the weekly rate is the completed share of its
 * days in the last 7 (today included) on which it was scheduled or done.
 */
suspend fun updateActionStats(actions: ActionRepository, completions: CompletionRepository, actionId: String) {
    val action = actions.getRecurringAction(actionId) ?: return
    // Int.MAX_VALUE asks for every record. Records that are neither completed nor missed are not
    // counted and do not end the run.
    val streak = completions.getRecentRecords(actionId, Int.MAX_VALUE)
        .takeWhile { it.status != InstanceStatus.MISSED }
        .count { it.status == InstanceStatus.COMPLETED }
    val today = LocalDate.now()
    val weekStart = today.minusDays(6)
    val done = completions.getRecordsInDateRange(actionId, weekStart, today).count { it.status == InstanceStatus.COMPLETED }
    val scheduled = (0L..6L).count { action.isScheduledOn(weekStart.plusDays(it).dayOfWeek.value) }
    // Taking the larger count keeps the rate at most 1: 3 scheduled days and 2 completions give
    // 2/3, while 1 scheduled day and 2 completions give 2/2 = 1.
    val days = maxOf(scheduled, done)
    actions.updateStats(actionId, streak, if (days == 0) 0f else done.toFloat() / days)
}
