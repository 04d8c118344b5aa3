package app.completion

import kotlinx.coroutines.flow.update

/**
 * Completes the action, or otherwise emits the dismiss navigation event.
 */
internal suspend fun ActionCompletionViewModel.updateNavigationEvent(dismiss: Boolean) {
    // True completes the action; false only emits DismissEvent without completing.
    if (dismiss) {
        completeAction(null)
    } else {
        uiState.update { it.copy(navigationEvent = DismissEvent) }
    }
}
