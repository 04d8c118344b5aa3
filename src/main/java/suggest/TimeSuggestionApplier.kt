package suggest

import app.reminder.ReminderAlarmScheduler
import com.tordator.app.core.domain.model.TimeSuggestion
import com.tordator.app.core.domain.repository.ActionRepository

/**
 * Applies a time window suggestion to a habit and reschedules its alarms.
 */
class TimeSuggestionApplier(
    private val actionRepository: ActionRepository,
    private val scheduler: ReminderAlarmScheduler,
) {

    suspend fun applySuggestion(suggestion: TimeSuggestion) {
        actionRepository.setTimeWindowStart(suggestion.actionId, suggestion.suggestedWindowStart)

        // re-fetch the habit to get updated entity for rescheduling
        val updatedHabit = actionRepository.getRecurringAction(suggestion.actionId) ?: return
        // Old alarms are cancelled first so the reschedule does not leave duplicates.
        scheduler.cancelAlarms(suggestion.actionId)
        scheduler.scheduleAction(updatedHabit)
    }
}
