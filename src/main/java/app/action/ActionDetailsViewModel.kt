/*
 * Drives the action details screen for the action whose id arrives in the saved state under
 * "actionId". It starts observing storage as soon as it is built. Toggling and deletion go to
 * small helper classes, each launched in viewModelScope and given this ViewModel so it can reach
 * the repositories, the scheduler and uiState. The dialog flags change directly and synchronously.
 */
package app.action

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.reminder.ReminderAlarmScheduler
import com.tordator.app.core.domain.repository.ActionRepository
import com.tordator.app.core.domain.repository.CompletionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ActionDetailsViewModel
@Inject
constructor(
    savedStateHandle: SavedStateHandle,
    val actionRepository: ActionRepository,
    val completionRepository: CompletionRepository,
    val scheduler: ReminderAlarmScheduler,
) : ViewModel() {

    // Construction fails with IllegalStateException if no actionId was passed.
    val actionId: String = checkNotNull(savedStateHandle.get<String>("actionId"))

    // Starts in the loading state with no action until the observer's first combined emission.
    val uiState: MutableStateFlow<ActionDetailsUiState> =
        MutableStateFlow(
            ActionDetailsUiState(
                action = null,
                last7Days = emptyList(),
                isLoading = true,
                showDeleteDialog = false,
                isDeleted = false,
            )
        )

    // This is the same flow object as uiState, not a copy, so writes through either name are seen
    // by both.
    val state: MutableStateFlow<ActionDetailsUiState> = uiState

    init {
        // The observation runs until viewModelScope is cancelled when the ViewModel is cleared.
        viewModelScope.launch { ActionDetailsObserver(this@ActionDetailsViewModel).observe() }
    }

    fun toggleActive(active: Boolean) {
        viewModelScope.launch { ActionActiveToggler(this@ActionDetailsViewModel).toggle(active) }
    }

    fun showDeleteDialog() {
        uiState.update { it.copy(showDeleteDialog = true) }
    }

    fun hideDeleteDialog() {
        uiState.update { it.copy(showDeleteDialog = false) }
    }

    fun delete() {
        // isDeleted is set only after the alarms, the records and the action are gone.
        viewModelScope.launch { ActionDeleter(this@ActionDetailsViewModel).delete() }
    }
}
