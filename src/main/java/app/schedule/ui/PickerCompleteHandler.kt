/*
 * A no-argument callback that sets the shared shown flag from its kind.
 */
package app.schedule.ui

import androidx.compose.runtime.MutableState

/**
 * The time-window buttons' and dialogs' handler: kinds 0 and 1 open the start or end picker, kinds
 * 2 and 3 close it.
 */
class PickerCompleteHandler(private val shown: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Kinds below 2, negatives included, set true; 2 and above set false.
        shown.value = kind < 2
    }
}
