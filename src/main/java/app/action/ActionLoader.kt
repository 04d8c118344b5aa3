package app.action

import kotlinx.coroutines.flow.update

class ActionLoader(
    private val repository: CreateEditViewModel,
    private val actionId: String,
) {
    suspend fun load() {
        // An unknown id leaves the form as it is, still loading.
        val action = repository.actionRepository.getRecurringAction(actionId) ?: return
        repository.uiState.update { state ->
            state.copy(
                id = action.id,
                title = action.title,
                category = action.category,
                schedulingType = action.schedulingType,
                specificDate = action.specificDate,
                daysOfWeek = action.daysOfWeek.toList(),
                timeWindowStart = action.timeWindowStart,
                timeWindowEnd = action.timeWindowEnd,
                completionType = action.completionType,
                promptStyle = action.promptStyle,
                quickFormFields = action.quickFormFields,
                checklistItems = action.checklistItems,
                isLoading = false,
            )
        }
    }
}
