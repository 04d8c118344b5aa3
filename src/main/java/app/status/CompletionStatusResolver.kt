/*
 * Wires the completion view model into the quick form. Field edits merge into formState, submit
 * runs the view model's validate-and-submit step, and the form is drawn inside ActionScreens'
 * completion scaffold with one focus requester per field.
 */
package app.status

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import app.actions.ActionScreens
import app.actions.step
import app.completion.ActionCompletionViewModel
import app.onboarding.FormScaffoldContent
import kotlinx.coroutines.flow.update

object CompletionStatusResolver {
    /**
     * The quick form's completion screen: one field per form field (Next moves on, Done on the
     * last one submits), then Submit; required fields left blank are flagged and nothing is stored.
     */
    @JvmStatic
    @Composable
    fun completionForm(onNavigateToDone: (String) -> Unit, onBack: () -> Unit, viewModel: ActionCompletionViewModel) {
        val state = viewModel.uiState.collectAsState()
        // Until an action is loaded, the field list is empty and so is the form.
        val fields = state.value.action?.quickFormFields ?: emptyList()
        // Requesters are rebuilt whenever the field list changes, one per field and index for
        // index.
        val focusRequesters = remember(fields) { List(fields.size) { FocusRequester() } }
        // Each edit copies formState with the field id mapped to its new value, replacing any
        // earlier entry; remembering it per view model keeps the same lambda across
        // recompositions.
        val onValueChange = remember(viewModel) {
            { id: String, value: String -> viewModel.uiState.update { it.copy(formState = it.formState + (id to value)) } }
        }
        val onSubmit = remember(viewModel) {
            step(viewModel, 5, "validateAndSubmitForm")
        }
        val focusManager = LocalFocusManager.current
        // The completion scaffold's padding is passed straight to the form content.
        ActionScreens.completionScaffold(onNavigateToDone, onBack, viewModel) { padding ->
            FormScaffoldContent(
                fields, state.value.formState, state.value.formErrors, onValueChange, focusRequesters, focusManager,
                !state.value.isSubmitting, { onSubmit() },
            )(padding)
        }
    }
}
