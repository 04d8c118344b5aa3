/*
 * Converts recurring actions between the stored row and the domain model. The category is looked
 * up by its key, and the other enums are written lowercased and read back uppercased. The two
 * window times travel as LocalTime text. Escalation steps, quick-form fields and checklist items
 * are copied element by element between the stored Json classes and the domain classes. All other
 * fields pass through unchanged, so a new field must be added to both functions.
 */
package mapper

import com.tordator.app.core.data.db.ChecklistItemJson
import com.tordator.app.core.data.db.EscalationStepJson
import com.tordator.app.core.data.db.QuickFormFieldJson
import com.tordator.app.core.data.db.entity.RecurringActionEntity
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.ChecklistItem
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.EscalationStep
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.app.core.domain.model.QuickFormField
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.SchedulingType
import java.time.LocalTime

/**
 * Maps recurring_actions rows to RecurringAction and back. The category is stored by its key, the
 * other enums by their lowercase names ('weekly', 'soft', ...), times as HH:mm text.
 */
object RecurringActionMapper {
    /**
     * Every conversion here throws on a bad row. first throws NoSuchElementException when no
     * Category has the stored key. valueOf throws IllegalArgumentException when the uppercased
     * text names no constant. LocalTime.parse throws on unreadable text. uppercase uses the root
     * locale, so 'weekly' and 'Weekly' both read as WEEKLY whatever the device language. Empty
     * lists map to empty lists.
     */
    fun toDomain(entity: RecurringActionEntity): RecurringAction = RecurringAction(
        id = entity.id,
        title = entity.title,
        category = Category.entries.first { it.key == entity.category },
        schedulingType = SchedulingType.valueOf(entity.schedulingType.uppercase()),
        specificDate = entity.specificDate,
        templateId = entity.templateId,
        isActive = entity.isActive,
        daysOfWeek = entity.daysOfWeek,
        timeWindowStart = LocalTime.parse(entity.timeWindowStart),
        timeWindowEnd = LocalTime.parse(entity.timeWindowEnd),
        completionType = CompletionType.valueOf(entity.completionType.uppercase()),
        promptStyle = PromptStyle.valueOf(entity.promptStyle.uppercase()),
        snoozeOptions = entity.snoozeOptions,
        escalationEnabled = entity.escalationEnabled,
        escalationSteps = entity.escalationSteps.map { EscalationStep(it.delayMinutes, it.useReducedFriction) },
        quickFormFields = entity.quickFormFields.map { QuickFormField(it.id, it.label, it.isOptional) },
        checklistItems = entity.checklistItems.map { ChecklistItem(it.id, it.label) },
        streakCount = entity.streakCount,
        weeklyCompletionRate = entity.weeklyCompletionRate,
        lastCompletedAt = entity.lastCompletedAt,
        lastMissedAt = entity.lastMissedAt,
        adaptiveTimingEnabled = entity.adaptiveTimingEnabled,
        createdAt = entity.createdAt,
        updatedAt = entity.updatedAt,
    )

    fun toEntity(action: RecurringAction): RecurringActionEntity = RecurringActionEntity(
        id = action.id,
        title = action.title,
        category = action.category.key,
        schedulingType = action.schedulingType.name.lowercase(),
        specificDate = action.specificDate,
        templateId = action.templateId,
        isActive = action.isActive,
        daysOfWeek = action.daysOfWeek,
        timeWindowStart = action.timeWindowStart.toString(),
        timeWindowEnd = action.timeWindowEnd.toString(),
        completionType = action.completionType.name.lowercase(),
        promptStyle = action.promptStyle.name.lowercase(),
        snoozeOptions = action.snoozeOptions,
        escalationEnabled = action.escalationEnabled,
        escalationSteps = action.escalationSteps.map { EscalationStepJson(it.delayMinutes, it.useReducedFriction) },
        quickFormFields = action.quickFormFields.map { QuickFormFieldJson(it.id, it.label, it.isOptional) },
        checklistItems = action.checklistItems.map { ChecklistItemJson(it.id, it.label) },
        streakCount = action.streakCount,
        weeklyCompletionRate = action.weeklyCompletionRate,
        lastCompletedAt = action.lastCompletedAt,
        lastMissedAt = action.lastMissedAt,
        adaptiveTimingEnabled = action.adaptiveTimingEnabled,
        createdAt = action.createdAt,
        updatedAt = action.updatedAt,
    )
}
