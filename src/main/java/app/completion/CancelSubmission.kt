package app.completion

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Completes the action without a form response.
 */
internal suspend fun ActionCompletionViewModel.cancelSubmission() {
    // Passes null, so no form response is recorded.
    completeAction(null)
}

/**
 * Cancel button's launch block on the view model's scope: runs [cancelSubmission].
 */
class CancelSubmission(
    private val viewModel: ActionCompletionViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.cancelSubmission()
    }
}
