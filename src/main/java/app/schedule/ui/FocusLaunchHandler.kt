package app.schedule.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Static focus-launch handler.
 * When the field gains focus, launches a request to bring it into view.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class FocusLaunchHandler(
    private val scope: CoroutineScope,
    private val bringIntoViewRequester: BringIntoViewRequester
) : Function1<FocusState, Unit> {

    override fun invoke(focusState: FocusState) {
        // Only a gain of focus asks to scroll; losing focus does nothing.
        if (focusState.isFocused) {
            // bringIntoView suspends, so it has to run in a coroutine; null asks for the whole
            // field to be shown.
            scope.launch { bringIntoViewRequester.bringIntoView(null) }
        }
    }
}
