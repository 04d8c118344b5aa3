/*
 * Records a snooze through the reminder store, then publishes which action is snoozed and until
 * what time.
 */
package snooze

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordator.app.core.domain.model.RecurringAction
import input.cursor.ReminderDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalTime

/** Snoozes an action for today from the completion screen (same use case as the notification's). */
class SnoozeViewModel(private val reminders: ReminderDao) : ViewModel() {
    /**
     * Starts empty. Each snooze replaces the whole state, so activeAction becomes null.
     */
    val state = MutableStateFlow(SnoozeState())

    fun snoozeAction(action: RecurringAction) {
        viewModelScope.launch {
            reminders.snooze(action.id, LocalDate.now())
            // The end time is now plus the action's default snooze minutes, and LocalTime wraps
            // past midnight, so 23:50 plus 20 gives 00:10. The state changes only if snooze
            // returns without throwing.
            state.value = SnoozeState(null, action, LocalTime.now().plusMinutes(action.defaultSnoozeMinutes.toLong()))
        }
    }
}
