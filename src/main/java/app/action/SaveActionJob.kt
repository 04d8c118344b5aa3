/*
 * Turns the form state into a RecurringAction and persists it, or marks the save as attempted when
 * the form is incomplete. A valid save sets isSaving, writes through the repository and replaces
 * the action's alarms. It then publishes savedAction with isSaving cleared.
 */
package app.action

import com.tordator.app.core.domain.model.EscalationStep
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.SchedulingType
import repository.RecurringActionRepository
import kotlinx.coroutines.flow.update
import java.time.Instant
import java.util.UUID

internal class SaveActionJob(private val viewModel: CreateEditViewModel) {

    suspend fun run() {
        // Takes one snapshot, so edits made while the job suspends do not change what is saved.
        val state = viewModel.mutableUiState.value
        val now = Instant.now().toEpochMilli()
        val existingId = state.actionId
        // An edit keeps the stored action's active flag, stats and last completed/missed times.
        val stored = existingId?.let { viewModel.actionRepository.getRecurringAction(it) }

        // The null checks repeat what validationErrors already guarantees and give non-null
        // locals. If any of them fails, the block yields null.
        val action = if (state.validationErrors().isEmpty()) run {
            // Trimming happens only here, so the stored title has no surrounding spaces.
            val title = state.title.trim()
            if (title.isBlank()) return@run null
            val category = state.category ?: return@run null
            val schedulingType = state.schedulingType ?: return@run null
            // Weekly days become sorted ISO numbers, for example {FRIDAY, MONDAY} becomes [1, 5].
            // Other schedule types store an empty list.
            val selectedDays = if (schedulingType == SchedulingType.WEEKLY) state.selectedDays.map { it.value }.sorted() else emptyList()
            val timeWindowStart = state.timeWindowStart ?: return@run null
            val timeWindowEnd = state.timeWindowEnd ?: return@run null
            val completionType = state.completionType ?: return@run null
            val promptStyle = state.promptStyle ?: return@run null
            // A new action gets a random id and starts active with a zero streak and a zero rate.
            // Snooze options and escalation steps are fixed values here.
            RecurringAction(
                id = existingId ?: UUID.randomUUID().toString(),
                title = title,
                category = category,
                schedulingType = schedulingType,
                specificDate = state.specificDate,
                null,
                stored?.isActive ?: true,
                daysOfWeek = selectedDays,
                timeWindowStart = timeWindowStart,
                timeWindowEnd = timeWindowEnd,
                completionType = completionType,
                promptStyle = promptStyle,
                snoozeOptions = listOf(10, 20, 30, 60),
                escalationEnabled = true,
                escalationSteps = listOf(EscalationStep(10, false), EscalationStep(20, true)),
                quickFormFields = state.formFields.filter { it.label.isNotBlank() },
                checklistItems = state.checklistItems.filter { it.label.isNotBlank() },
                stored?.streakCount ?: 0,
                stored?.weeklyCompletionRate ?: 0.0f,
                stored?.lastCompletedAt,
                stored?.lastMissedAt,
                adaptiveTimingEnabled = true,
                createdAt = now,
                updatedAt = now
            )
        } else null

        // An incomplete form writes nothing and schedules nothing; only saveAttempted changes.
        if (action == null) {
            viewModel.mutableUiState.update { it.copy(saveAttempted = true) }
            return
        }

        viewModel.mutableUiState.update { it.copy(isSaving = true) }

        if (existingId == null) {
            (viewModel.actionRepository as RecurringActionRepository).addAction(action)
        } else {
            // The old alarms are cleared before the update, and scheduleAction below then
            // registers new ones.
            viewModel.scheduler.cancelAlarms(action.id)
            (viewModel.actionRepository as RecurringActionRepository).updateAction(action)
        }

        viewModel.scheduler.scheduleAction(action)

        viewModel.mutableUiState.update {
            it.copy(
                isSaving = false,
                savedAction = action
            )
        }
    }
}
