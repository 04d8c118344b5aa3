package app.completion

import kotlinx.coroutines.flow.update

/**
 * Marks the current timing suggestion as dismissed.
 */
internal suspend fun ActionCompletionViewModel.dismissTimingSuggestion() {
    // Nothing to dismiss or record when no suggestion is showing.
    val s = uiState.value.timingSuggestion ?: return
    uiState.update { it.copy(timingSuggestion = null) }
    streakTracker.recordDismissal(s)
}
