package app.completion

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Completes the action without a form response.
 */
internal suspend fun ActionCompletionViewModel.submitCompletion() {
    // Same as cancelSubmission: completes with a null response.
    completeAction(null)
}

/**
 * Submit button's launch block on the view model's scope: runs [submitCompletion].
 */
class SubmitCompletion(
    private val viewModel: ActionCompletionViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submitCompletion()
    }
}
