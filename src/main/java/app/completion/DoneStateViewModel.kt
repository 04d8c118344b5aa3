/*
 * Builds the done screen's state once, in init, for the action id from the saved state. It reads
 * the action, counts its completed records over seven dates ending today, and checks every active
 * action scheduled today for a completed record. The results are published together in one update.
 */
package app.completion

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.repository.ActionRepository
import com.tordator.app.core.domain.repository.CompletionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate
import javax.inject.Inject

@HiltViewModel
class DoneStateViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val actionRepository: ActionRepository,
    private val completionRepository: CompletionRepository) : ViewModel() {

    /**
     * Throws on construction if the saved state has no "actionId" entry.
     */
    val actionId: String = checkNotNull(savedStateHandle.get<String>("actionId"))

    private val _uiState = MutableStateFlow(DoneStateUiState(
        action = null,
        streakCount = 0,
        completedThisWeek = 0,
        isLastActionToday = false,
        isLoading = true))
    val uiState: StateFlow<DoneStateUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            val today = LocalDate.now()
            val action = actionRepository.getRecurringAction(actionId) ?: run {
                // Only the loading flag changes, so the screen keeps a null action, zero counts
                // and false.
                _uiState.update { it.copy(isLoading = false); }
                return@launch
            }

            // Calculate completions over the last 7 days
            val weekStart = today.minusDays(6)
            val weekRecords = completionRepository.getRecordsInDateRange(actionId, weekStart, today)
            val completedThisWeek = weekRecords.count { it.status == InstanceStatus.COMPLETED }

            // Check if all scheduled actions for today are now complete
            val todayDow = today.dayOfWeek.value
            val allActionsToday = actionRepository.getAllActive()
                .filter { it.isScheduledOn(todayDow) }
            // Makes one record lookup per action scheduled today.
            val allStatuses = allActionsToday.count { ra ->
                completionRepository.getRecordByActionAndDate(ra.id, today)
                    ?.status == InstanceStatus.COMPLETED
            }
            // isNotEmpty is needed because, with nothing scheduled, 0 >= 0 would be true; with 3
            // scheduled, 3 completed gives true and 2 gives false.
            val isLastAction = allStatuses >= allActionsToday.size && allActionsToday.isNotEmpty()

            _uiState.update { it.copy(
                action = action,
                streakCount = action.streakCount,
                completedThisWeek = completedThisWeek,
                isLastActionToday = isLastAction,
                isLoading = false
            ) }
        }
    }
}
