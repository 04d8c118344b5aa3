package app.completion

import kotlinx.coroutines.flow.update

/**
 * Loads the action and sets up its checklist and form state.
 */
internal suspend fun ActionCompletionViewModel.loadAction() {
    try {
        val action = actionRepository.getRecurringAction(actionId)
        // A missing action stops loading and shows an error instead of an empty screen.
        if (action == null) {
            uiState.update { it.copy(isLoading = false, error = "Action not found") }
            return
        }

        // Build initial checklist state
        val checklistItems = action.checklistItems.associate { it.id to false }
        // Build initial form state — empty string for each field
        val formDefaults = action.quickFormFields.associate { it.id to "" }

        // Every checklist item starts unchecked and every form field empty, so validation sees
        // blanks until edited.
        uiState.update {
            it.copy(
                action = action,
                isLoading = false,
                checklistState = checklistItems,
                formState = formDefaults
            )
        }
    } catch (e: Exception) {
        // Any exception ends loading with a generic error rather than propagating.
        uiState.update { it.copy(isLoading = false, error = "Failed to load action") }
    }
}
