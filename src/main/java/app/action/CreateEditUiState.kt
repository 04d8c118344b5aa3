/*
 * Holds the create/edit form's values as one immutable snapshot and works out which fields still
 * block a save. A null field means nothing has been chosen yet. validationErrors returns an empty
 * set only when every required choice is made.
 */
package app.action

import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.ChecklistItem
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.app.core.domain.model.QuickFormField
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.SchedulingType
import java.time.DayOfWeek
import java.time.LocalTime

internal data class CreateEditUiState(
    val actionId: String?,
    val title: String,
    val category: Category?,
    val schedulingType: SchedulingType?,
    val specificDate: String?,
    val selectedDays: Set<DayOfWeek>,
    val timeWindowStart: LocalTime?,
    val timeWindowEnd: LocalTime?,
    val completionType: CompletionType?,
    val promptStyle: PromptStyle?,
    val formFields: List<QuickFormField>,
    val checklistItems: List<ChecklistItem>,
    val isSaving: Boolean,
    val savedAction: RecurringAction?,
    val saveAttempted: Boolean
) {
    fun validationErrors(): Set<FormFieldType> {
        return buildSet {
            if (title.isBlank()) add(FormFieldType.TITLE)
            if (category == null) add(FormFieldType.CATEGORY)
            when (schedulingType) {
                null -> add(FormFieldType.SCHEDULE)
                // Any non-null type other than WEEKLY needs specificDate instead of days. A WEEKLY
                // schedule is never checked for specificDate.
                SchedulingType.WEEKLY -> if (selectedDays.isEmpty()) add(FormFieldType.DAYS)
                else -> if (specificDate == null) add(FormFieldType.DATE)
            }
            if (timeWindowStart == null || timeWindowEnd == null) {
                add(FormFieldType.TIME_WINDOW)
            } else if (!timeWindowEnd.isAfter(timeWindowStart)) {
                add(FormFieldType.TIME_WINDOW)
            }
            if (completionType == null) add(FormFieldType.COMPLETION_TYPE)
            if (promptStyle == null) add(FormFieldType.PROMPT_STYLE)
        }
    }
}
