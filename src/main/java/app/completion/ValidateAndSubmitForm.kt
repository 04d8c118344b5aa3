package app.completion

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonPrimitive

/**
 * Validates form fields and then submits.
 */
internal suspend fun ActionCompletionViewModel.validateAndSubmitForm() {
    val state = uiState.value
    val action = state.action ?: return
    // Only required fields count; whitespace-only values are treated as missing.
    val errors = action.quickFormFields
        .filter { !it.isOptional && (state.formState[it.id].isNullOrBlank()) }
        .map { it.id }
        .toSet()
    if (errors.isNotEmpty()) {
        // Stops here, so nothing is completed until every required field has a value.
        uiState.update { it.copy(formErrors = errors) }
        return
    }

    // Build response as a JSON object mapping field labels to values
    val response = buildString {
        append("{")
        action.quickFormFields.forEachIndexed { index, field ->
            val value = state.formState[field.id] ?: ""
            if (index > 0) append(",")
            // JsonPrimitive quotes and escapes label and value, control characters included.
            // Example: label a"b becomes "a\"b".
            append("${JsonPrimitive(field.label)}:${JsonPrimitive(value)}")
        }
        append("}")
    }
    completeAction(response)
}

/**
 * Quick-form submit button's launch block on the view model's scope: runs [validateAndSubmitForm].
 */
class ValidateAndSubmitForm(
    private val viewModel: ActionCompletionViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.validateAndSubmitForm()
    }
}
