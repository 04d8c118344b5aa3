/*
 * Backs the actions list screen by exposing the stored recurring actions as a StateFlow. It
 * launches toggling and deletion in viewModelScope. The list flow runs only while the screen
 * collects it. Toggling goes through ActionToggleHandler, while deletion cancels alarms before it
 * removes the action.
 */
package app.action

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.reminder.ReminderAlarmScheduler
import com.tordator.app.core.data.repository.DomainMappingFlow
import com.tordator.app.core.domain.model.RecurringAction
import repository.RecurringActionRepository
import com.tordator.app.core.domain.repository.ActionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ActionsViewModel
@Inject
constructor(
    val repository: ActionRepository,
    val scheduler: ReminderAlarmScheduler,
) : ViewModel() {

    // Until storage first emits, collectors see an empty list with isLoading true.
    // WhileSubscribed() with no timeout stops the upstream as soon as the last collector leaves
    // and restarts it for the next, keeping the last value meanwhile.
    val actionsState: StateFlow<ActionsUiState> =
        DomainMappingFlow<List<RecurringAction>>((repository as RecurringActionRepository).dao.observeAll(), 3)
            .map { ActionsUiState(actions = it, isLoading = false) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = ActionsUiState(actions = emptyList(), isLoading = true),
            )

    // Despite its name, this toggles the action's active flag.
    fun toggleCompletion(action: RecurringAction) {
        viewModelScope.launch { ActionToggleHandler(this@ActionsViewModel, action).toggle() }
    }

    fun onDelete(action: RecurringAction) {
        viewModelScope.launch {
            // If the removal below throws, the alarms are already cancelled.
            scheduler.cancelAlarms(action.id)
            repository.removeAction(action.id)
        }
    }
}
