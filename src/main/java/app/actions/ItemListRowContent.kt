package app.actions

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import app.action.ActionsViewModel
import app.colors.DividerColor
import app.lambda.ComposeLambda
import com.tordator.app.core.domain.model.ChecklistItem
import com.tordator.app.core.domain.model.RecurringAction

/** Content for list rows and for the shown navigation entry: the RecurringAction rows, the
 *  checklist rows, and the back-stack entry of an animated content. [mode] decides which
 *  composables [invoke] emits. */
class ItemListRowContent(
    /** The row source: actions or checklist items; in mode `2` the saveable state holder. */
    val source: Any,
    /** Modes `0` and `1`: the row callback. Mode `2`: whether a predictive back gesture runs. */
    val callback: Any,
    /** Mode `0`: the view model. Mode `1`: the done state per item id. Mode `2`: the visible entries. */
    val state: Any,
    /** Which row shape [invoke] emits: `0` RecurringAction, `1` checklist, `2` back-stack entry. */
    val mode: Int,
) {
    /**
     * Checklist rows always use mode `1`; the positional order differs from the primary
     * constructor, so the callback lands in `callback` and the done map in `state`.
     */
    constructor(
        source: List<ChecklistItem>,
        state: Map<String, Boolean>,
        callback: (ChecklistItem) -> Unit,
    ) : this(source, callback, state, 1)

    /** Emits the content for [argument]: the row index in modes `0` and `1`, the target
     *  back-stack entry in mode `2`. */
    @Composable
    operator fun invoke(scope: Any, argument: Any?) {
        // Each branch casts the untyped fields to the shapes its mode expects; a mode built with
        // mismatched fields fails with a ClassCastException at the first composition.
        when (mode) {
            0 -> {
                /** Row: one recurring action with its edit and delete callbacks. */
                val action = (this.source as List<*>)[(argument as Number).toInt()] as RecurringAction
                // The cast is unchecked at runtime for function types, so a wrong lambda shape
                // only fails when the row's edit is tapped.
                val onEdit = this.callback as (RecurringAction) -> Unit
                val viewModel = this.state as ActionsViewModel
                RecurringActionItem(
                    action = action,
                    onEdit = { onEdit(action) },
                    onDelete = { viewModel.onDelete(action) },
                )
            }
            1 -> {
                /** Row: one checklist line followed by a thin divider.
                 *  The row reads the per-item done state and toggles through the callback. */
                val item = (this.source as List<*>)[(argument as Number).toInt()] as ChecklistItem
                // An item missing from the map renders unchecked rather than failing.
                val done = this.state as Map<String, Boolean>
                val onToggle = this.callback as (ChecklistItem) -> Unit
                ChecklistRow(
                    label = item.label, checked = done[item.id] ?: false,
                    onToggle = { onToggle(item) },
                )
                // Every row, the last one included, draws its own divider below it.
                HorizontalDivider(thickness = 0.5.dp, color = DividerColor)
            }
            else -> {
                /** The target entry; unless a predictive back gesture runs, the last visible
                 *  entry equal to it. Shown with the entry's owners provided. */
                var entry = argument as NavBackStackEntry?
                if (!(this.callback as MutableState<Boolean>).value) {
                    // Outside a predictive back gesture, the shown entry must still be among the
                    // visible entries; an entry already popped yields null and nothing is drawn.
                    entry = (this.state as State<List<NavBackStackEntry>>).value.lastOrNull { entry == it }
                }
                // A null target, or one no longer visible, emits nothing instead of rendering a
                // stale entry.
                entry?.let { current ->
                    current.LocalOwnersProvider(this.source as SaveableStateHolder) {
                        // Running the body inside LocalOwnersProvider gives it the entry's
                        // lifecycle, view model store and saved state, keyed in the holder.
                        ComposeLambda(current, 19, scope)()
                    }
                }
            }
        }
    }
}
