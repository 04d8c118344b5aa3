package app.completion

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Marks the current timing suggestion as dismissed.
 */
internal suspend fun ActionCompletionViewModel.dismissTimingSuggestion() {
    // Nothing to dismiss when no suggestion is showing.
    uiState.value.timingSuggestion ?: return
    uiState.update { it.copy(timingSuggestion = null) }
}

/**
 * Dismiss-suggestion button's launch block on the view model's scope: runs [dismissTimingSuggestion].
 */
class DismissTimingSuggestion(
    private val viewModel: ActionCompletionViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dismissTimingSuggestion()
    }
}
