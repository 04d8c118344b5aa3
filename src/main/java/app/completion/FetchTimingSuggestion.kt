package app.completion

import com.tordator.app.core.domain.model.RecurringAction
import kotlinx.coroutines.flow.update

/**
 * Calls [ConsistentTimeSuggester.suggest] and updates UI state if a suggestion is returned.
 */
internal suspend fun ActionCompletionViewModel.fetchTimingSuggestion(action: RecurringAction) {
    val suggestion = consistencyCalculator.suggest(action)
    // A null result leaves any suggestion already in state unchanged.
    if (suggestion != null) {
        uiState.update { it.copy(timingSuggestion = suggestion) }
    }
}
