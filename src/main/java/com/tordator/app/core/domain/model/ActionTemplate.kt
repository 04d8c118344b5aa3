package com.tordator.app.core.domain.model

import java.time.DayOfWeek
import java.time.LocalTime

/**
 * A ready-made action offered in the template picker; the defaults fill the create form.
 */
data class ActionTemplate(
    val id: String,
    val title: String,
    val category: Category,
    val shortDescription: String,
    val defaultDays: List<DayOfWeek>,
    val defaultWindowStart: LocalTime,
    val defaultWindowEnd: LocalTime,
    val completionType: CompletionType,
    val promptStyle: PromptStyle,
    val defaultFormFields: List<QuickFormField>,
    val defaultChecklistItems: List<ChecklistItem>
)
