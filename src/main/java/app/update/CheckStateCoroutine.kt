/*
 * Runs one update check and publishes its result to the view model's state: an offer becomes
 * Available, a failure becomes UpToDate.
 */
package app.update

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.Continuation

class CheckStateCoroutine(
    val viewModel: UpdateViewModel,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    // Unlike declineCheckCoroutine, this path does not skip releases the user declined.
    viewModel.stateFlow.value =
        when (val r = viewModel.checker.fetchLatestRelease()) {
            is Offer -> Available(r.release)
            is CompareResult.ResultFailure -> UpToDate
        }
    }
}
