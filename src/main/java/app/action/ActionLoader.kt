/*
 * Fills the create/edit form state from a stored action when an existing one is edited. It reads
 * the action once and copies each stored field into the current uiState of the given
 * CreateEditViewModel. Form fields it does not set are left as they were.
 */
package app.action

import kotlinx.coroutines.flow.update
import java.time.DayOfWeek

internal class ActionLoader(
    private val repository: CreateEditViewModel,
    private val actionId: String,
) {
    suspend fun load() {
        // An unknown id leaves the form as it is.
        val action = repository.actionRepository.getRecurringAction(actionId) ?: return
        // Stored days are ISO numbers, so DayOfWeek.of maps 1 to MONDAY and 7 to SUNDAY and throws
        // DateTimeException for anything outside 1 to 7; repeated numbers collapse in the set.
        repository.uiState.update { state ->
            state.copy(
                actionId = action.id,
                title = action.title,
                category = action.category,
                schedulingType = action.schedulingType,
                specificDate = action.specificDate,
                selectedDays = action.daysOfWeek.map(DayOfWeek::of).toSet(),
                timeWindowStart = action.timeWindowStart,
                timeWindowEnd = action.timeWindowEnd,
                completionType = action.completionType,
                promptStyle = action.promptStyle,
                formFields = action.quickFormFields,
                checklistItems = action.checklistItems,
            )
        }
    }
}
