/*
 * Launches updateNavigationEvent in the view model's scope, so it stops when the view model is
 * cleared; only kind 2 passes true, so any other kind acts like kind 3.
 */
package completionui

import androidx.lifecycle.viewModelScope
import app.completion.ActionCompletionViewModel
import app.completion.updateNavigationEvent
import kotlinx.coroutines.launch

/**
 * The quick check's buttons: kind 2 ("yes, done") completes the action, kind 3 ("not yet")
 * leaves the screen without completing (app/completion/UpdateNavigationEvent.kt).
 */
class CompletionAction(private val viewModel: ActionCompletionViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.updateNavigationEvent(kind == 2) }
    }
}
