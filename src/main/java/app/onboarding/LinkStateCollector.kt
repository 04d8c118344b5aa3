/*
 * Handles the pending navigation event in the current completion state once. NavigateToDone
 * forwards its actionId to onOpenUrl, DismissEvent triggers onConfirm, and a null event is
 * ignored.
 */
package app.onboarding

import androidx.compose.runtime.State
import app.completion.CompletionUiState
import app.completion.ActionCompletionViewModel
import app.completion.DismissEvent
import app.completion.NavigateToDone

// Clears the pending navigation event before passing it on to the matching callback.
suspend fun LinkStateCollector(
    viewModel: ActionCompletionViewModel,
    onOpenUrl: (String) -> Unit,
    onConfirm: () -> Unit,
    stateFlow: State<CompletionUiState>,
) {
    // Only this snapshot is inspected; the function does not observe later changes.
    when (val event = stateFlow.value.navigationEvent) {
        is NavigateToDone -> {
            viewModel.consumeNavigationEvent()
            onOpenUrl(event.actionId)
        }
        DismissEvent -> {
            viewModel.consumeNavigationEvent()
            onConfirm()
        }
        null -> Unit
    }
}
