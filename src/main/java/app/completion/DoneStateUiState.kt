/*
 * Holds what the done screen shows: action, streak, weekly completions, last-of-day flag.
 */
package app.completion

import com.tordator.app.core.domain.model.RecurringAction

data class DoneStateUiState(
    val action: RecurringAction?,
    val streakCount: Int,
    val completedThisWeek: Int,        // out of 7 days
    val isLastActionToday: Boolean,
    val isLoading: Boolean,
)
