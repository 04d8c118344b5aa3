package app.completion

import com.tordator.app.core.domain.model.RecurringAction
import kotlinx.coroutines.flow.update

/**
 * Calls [analyticsLogger.suggestTiming] and updates UI state if a suggestion is returned.
 */
internal suspend fun ActionCompletionViewModel.fetchTimingSuggestion(action: RecurringAction) {
    val suggestion = analyticsLogger.suggestTiming(action)
    // A null result leaves any suggestion already in state unchanged.
    if (suggestion != null) {
        uiState.update { it.copy(timingSuggestion = suggestion) }
    }
}
