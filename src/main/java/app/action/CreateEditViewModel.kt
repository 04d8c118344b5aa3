/*
 * Backs the create/edit screen for a recurring action. It seeds one form state from an existing
 * action or from a template, applies each user edit as a copy of that state, and passes the final
 * state to SaveActionJob. Every change goes through mutableUiState.update, so each setter replaces
 * the whole snapshot in one step rather than mutating fields. SaveActionJob reads mutableUiState,
 * actionRepository and scheduler straight from this instance.
 */
package app.action

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordator.app.core.data.repository.TemplateRepositoryImpl
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.ChecklistItem
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.app.core.domain.model.QuickFormField
import com.tordator.app.core.domain.model.SchedulingType
import com.tordator.app.core.domain.repository.ActionRepository
import com.tordator.app.core.domain.repository.TemplateRepository
import com.tordator.app.core.util.GraphUtils
import app.reminder.ReminderAlarmScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.DayOfWeek
import java.time.LocalTime
import java.util.UUID

@HiltViewModel
internal class CreateEditViewModel @Inject constructor(
    val actionRepository: ActionRepository,
    templateRepository: TemplateRepository,
    val scheduler: ReminderAlarmScheduler,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Starts with every choice unset and every list empty. A fresh form therefore reports TITLE,
     * CATEGORY, SCHEDULE, TIME_WINDOW, COMPLETION_TYPE and PROMPT_STYLE until the user fills them
     * in.
     */
    val mutableUiState = MutableStateFlow(CreateEditUiState(
        actionId = null,
        title = "",
        category = null,
        schedulingType = null,
        specificDate = null,
        selectedDays = emptySet(),
        timeWindowStart = null,
        timeWindowEnd = null,
        completionType = null,
        promptStyle = null,
        formFields = emptyList(),
        checklistItems = emptyList(),
        isSaving = false,
        savedAction = null,
        saveAttempted = false
    ))

    /**
     * Refers to the same MutableStateFlow, not a read-only view, so readers see every update made
     * through mutableUiState.
     */
    val uiState = mutableUiState

    /**
     * An actionId argument takes precedence, and the template is ignored when both keys are
     * present. With neither key, the blank initial state stays.
     */
    init {
        val actionId = savedStateHandle.get<String>("actionId")
        val templateId = savedStateHandle.get<String>("templateId")
        if (actionId != null) {
            // Loading is asynchronous, so the form shows the blank state first. If no action has
            // that id, the form stays blank and actionId remains null, so a later save creates a
            // new action.
            viewModelScope.launch {
                val action = actionRepository.getRecurringAction(actionId)
                if (action != null) {
                    mutableUiState.update {
                        // Stored daysOfWeek are ISO numbers, so DayOfWeek.of maps 1 to MONDAY and
                        // 7 to SUNDAY. A number outside 1..7 makes DayOfWeek.of throw.
                        it.copy(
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
                            checklistItems = action.checklistItems
                        )
                    }
                }
            }
        } else if (templateId != null) {
            // Runs synchronously inside init, so the template values replace the blank state
            // before the constructor returns. actionId stays null, so saving a form built from a
            // template creates a new action.
            val applyTemplate = object {
                fun apply(state: CreateEditViewModel) {
                    // If no loaded template matches templateId, the early return leaves the blank
                    // form unchanged.
                    val template = GraphUtils.loadTemplates(
                        (templateRepository as TemplateRepositoryImpl).context.resources
                    ).find { candidate -> candidate.id == templateId } ?: return
                    // Templates always get a WEEKLY schedule with the template's default days, and
                    // specificDate stays null.
                    state.mutableUiState.update { current ->
                        current.copy(
                            title = template.title,
                            category = template.category,
                            schedulingType = SchedulingType.WEEKLY,
                            selectedDays = template.defaultDays.toSet(),
                            timeWindowStart = template.defaultWindowStart,
                            timeWindowEnd = template.defaultWindowEnd,
                            completionType = template.completionType,
                            promptStyle = template.promptStyle,
                            formFields = template.defaultFormFields,
                            checklistItems = template.defaultChecklistItems
                        )
                    }
                }
            }
            applyTemplate.apply(this)
        }
    }

    fun setTitle(title: String) {
        mutableUiState.update { it.copy(title = title) }
    }

    fun setCategory(category: Category) {
        mutableUiState.update { it.copy(category = category) }
    }

    fun onSchedulingTypeChange(type: SchedulingType) {
        mutableUiState.update { it.copy(schedulingType = type) }
    }

    /** index is the day picker's position, 0 for Monday to 6 for Sunday. */
    fun toggleDay(index: Int) {
        // An index outside 0..6 gives DayOfWeek.of a value outside 1..7, which throws.
        val day = DayOfWeek.of(index + 1)
        // Toggles membership. With {MONDAY}, index 0 yields an empty set and index 2 yields
        // {MONDAY, WEDNESDAY}.
        mutableUiState.update { it.copy(selectedDays = if (day in it.selectedDays) it.selectedDays - day else it.selectedDays + day) }
    }

    fun setWindowStart(time: LocalTime) {
        mutableUiState.update { it.copy(timeWindowStart = time) }
    }

    fun setWindowEnd(time: LocalTime) {
        mutableUiState.update { it.copy(timeWindowEnd = time) }
    }

    fun setCompletionType(type: CompletionType) {
        mutableUiState.update { it.copy(completionType = type) }
    }

    fun setPromptStyle(style: PromptStyle) {
        mutableUiState.update { it.copy(promptStyle = style) }
    }

    /**
     * Caps the list at three fields and returns the state unchanged once the cap is reached. Each
     * new field gets a random id and an empty label, and SaveActionJob drops any label still
     * blank.
     */
    fun addFormField() {
        mutableUiState.update { state ->
            if (state.formFields.size < 3) state.copy(formFields = state.formFields + QuickFormField(UUID.randomUUID().toString(), "")) else state
        }
    }

    /**
     * Matches by id, so an unknown id leaves the list as it was.
     */
    fun updateFormFieldLabel(id: String, label: String) {
        mutableUiState.update { state -> state.copy(formFields = state.formFields.map { if (it.id == id) it.copy(label = label) else it }) }
    }

    fun removeFormField(id: String) {
        mutableUiState.update { state -> state.copy(formFields = state.formFields.filter { it.id != id }) }
    }

    /**
     * Follows the same pattern as addFormField, with a cap of ten checklist items.
     */
    fun addChecklistItem() {
        mutableUiState.update { state ->
            if (state.checklistItems.size < 10) state.copy(checklistItems = state.checklistItems + ChecklistItem(UUID.randomUUID().toString(), "")) else state
        }
    }

    fun updateChecklistItemLabel(id: String, label: String) {
        mutableUiState.update { state -> state.copy(checklistItems = state.checklistItems.map { if (it.id == id) it.copy(label = label) else it }) }
    }

    fun removeChecklistItem(id: String) {
        mutableUiState.update { state -> state.copy(checklistItems = state.checklistItems.filter { it.id != id }) }
    }

    /**
     * Each call launches its own SaveActionJob, which reads the state as it is when that job
     * starts.
     */
    fun save() {
        viewModelScope.launch { SaveActionJob(this@CreateEditViewModel).run() }
    }
}
