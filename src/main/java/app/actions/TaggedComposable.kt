/*
 * Renders one of two Compose UI pieces, picked by tag, from a Composer and an Int of change flags
 * passed as its two arguments. The four constructor fields are untyped and are recast in each
 * branch. For tag 0 they are a recurring action, a no-argument callback, a one-argument toggle
 * callback and an action details view model, and they feed a scaffold card. For tag 1 they are a
 * date picker state, a mutable state, a create/edit view model and a second mutable state, and
 * they feed a remembered button handler. Any other tag emits nothing and returns Unit.
 */
package app.actions

import androidx.compose.material3.DatePickerState as i1_2
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.action.ActionDetailsViewModel
import app.action.CreateEditViewModel
import app.lambdas.ComposableLambdas
import app.scaffold.ScaffoldCard
import app.schedule.ui.RecurringActionScreens
import com.tordator.app.core.domain.model.RecurringAction
import material.Controls

@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
class TaggedComposable(
    val state: Any?,
    val onClick: Any?,
    val onToggle: Any?,
    val linkedUser: Any?,
    val tag: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (tag) {
            0 -> {
                val composer = first as Composer
                // The body is skipped only when the low two change bits equal 2 and the composer
                // reports it may skip. Flags of 6 give 6 and 3 = 2 and can skip, while flags of 1
                // give 1 and always run the body.
                if (((second as Number).toInt() and 3) == 2) {
                    val composerImpl = composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val action = state as RecurringAction
                val title = action.title
                val viewModel = linkedUser as ActionDetailsViewModel
                val onAction = onToggle as Function1<*, *>
                val content = ComposableLambdas.rememberLambda(-1148825750, RecurringActionScreens(onAction, action, viewModel), composer)
                // The action's title, the stored no-argument callback and the content built from
                // the action, toggle callback and view model are handed to the card.
                ScaffoldCard(title, null, onClick as Function0<*>, content, composer, 24576, 10)
            }
            1 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2) {
                    val composerImpl = composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val composerImpl = composer
                // Opens a replaceable group, which must be closed by endReplaceGroup() before the button is
                // emitted.
                composerImpl.startReplaceGroup(-864730043)
                val toggleState = state as i1_2
                val toggleChanged = composerImpl.changed(toggleState)
                val flagState = onClick as MutableState<*>
                val flagChanged = toggleChanged or composerImpl.changed(flagState)
                val viewModel = onToggle as CreateEditViewModel
                // The remembered handler is rebuilt when the date picker state or the flag state
                // changes by equality, or when the view model is a different instance.
                val invalid = flagChanged or composerImpl.changedInstance(viewModel)
                var remembered = composerImpl.rememberedValue()
                // Composer.Empty is the empty-slot marker, so on first composition the handler is always
                // created and stored.
                if (invalid || remembered === Composer.Empty) {
                    val otherState = linkedUser as MutableState<*>
                    // The new handler captures the date picker state, the view model and both
                    // mutable states.
                    val created = ScheduleCallbackAction(toggleState, viewModel, flagState, otherState, 0)
                    composerImpl.updateRememberedValue(created)
                    remembered = created
                }
                val onButtonClick = remembered as Function0<*>
                composerImpl.endReplaceGroup()
                Controls.plainButton(onButtonClick, null, false, null, null, null, ComposeSlots.buttonContent, composerImpl, 805306368, 510)
            }
            // Tag 2, the link screen's connected section, is left out of the build
            // (src/main/java-excluded/app/actions/TaggedComposable.kt).
        }
        return Unit
    }
}
