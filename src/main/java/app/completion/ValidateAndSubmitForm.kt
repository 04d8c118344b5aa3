package app.completion

import kotlinx.coroutines.flow.update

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
            // Backslashes are escaped before quotes so added escapes aren't doubled. Example:
            // label a"b becomes "a\"b".
            append("\"${field.label.replace("\\", "\\\\").replace("\"", "\\\"")}\":\"${value.replace("\\", "\\\\").replace("\"", "\\\"")}\"")
        }
        append("}")
    }
    completeAction(response)
}
