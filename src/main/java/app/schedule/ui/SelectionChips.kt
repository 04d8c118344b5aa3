/*
 * Supplies what a chip row needs: the label list, a click callback bound to one chip number and a
 * composable that draws a label.
 */
package app.schedule.ui

import androidx.compose.runtime.Composer
import app.material.TextDefaults

// What the number-chip branch of CompletionLambda (kind 0) reads: the chip labels, the click
// callback of chip n and the chip's label content.

/** The chips' labels in order; chip n (1-based) shows labels[n - 1]: the weekday names, 1 = Monday. */
object SelectionLabels {
    /**
     * Read from DayPickerComponents.dayNames once, when the object is first used.
     */
    val labels: List<String> = DayPickerComponents.dayNames
}

/** Kind 1: the click of chip [number] calls callback(number). */
class IndexedCallback(private val number: Int, private val kind: Int, private val callback: Function1<*, *>) : () -> Unit {
    /**
     * The cast is unchecked, so a callback taking another parameter type fails only when a chip is
     * clicked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (callback as (Int) -> Any?).invoke(number)
    }
}

/** Kind 0: a chip's label text. */
class LabelContent(private val label: String, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Changed bits equal to 2 with a skipping composer mean nothing changed, so the group is
        // skipped; otherwise the label is drawn again.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextDefaults.text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, androidx.compose.ui.text.TextStyle.Default, composer, 0, 0, 131070)
        }
    }
}
