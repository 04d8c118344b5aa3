/*
 * Loads one recurring action into a state flow, then on completeAction records today's completion,
 * updates the action, cancels its reminder, logs an analytics event and sets a navigation event.
 * The action id comes from the saved state, and the duration is measured from when this view model
 * was created. completeAction needs init to have loaded the action first; otherwise it returns
 * without writing anything. The time suggestion runs in its own coroutine, so completeAction does
 * not wait for it before setting the navigation event.
 */
package app.completion

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordator.app.core.domain.model.AnalyticsEventType
import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.repository.ActionRepository
import com.tordator.app.core.domain.repository.CompletionRepository
import app.data.prefs.SyncSettings
import input.cursor.ReminderDao
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import suggest.AnalyticsEventLogger
import suggest.ConsistentTimeSuggester
import suggest.TimeSuggestionApplier
import java.time.LocalDate
import java.util.UUID
import javax.inject.Inject

@HiltViewModel
class ActionCompletionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val actionRepository: ActionRepository,
    private val completionRepository: CompletionRepository,
    internal val reminderScheduler: ReminderDao,
    private val logAnalyticsEvent: AnalyticsEventLogger,
    internal val consistencyCalculator: ConsistentTimeSuggester,
    internal val streakTracker: TimeSuggestionApplier,
    internal val settings: SyncSettings) : ViewModel() {

    /**
     * checkNotNull throws on construction if the saved state has no "actionId" entry.
     */
    val actionId: String = checkNotNull(savedStateHandle.get<String>("actionId"))
    /**
     * Taken once at construction, so every completion's duration counts from the moment the screen
     * was opened, not from an earlier submit.
     */
    private val startTimeMillis = System.currentTimeMillis()

    private val _uiState = MutableStateFlow(CompletionUiState(isLoading = true))
    val uiState: MutableStateFlow<CompletionUiState> = _uiState

    init {
        viewModelScope.launch {
            val action = actionRepository.getRecurringAction(actionId)
            if (action == null) {
                // The action stays null, so any later completeAction call stops at its null check.
                _uiState.update { it.copy(isLoading = false, error = "Action not found") }
                return@launch
            }
            _uiState.update { it.copy(isLoading = false, action = action) }
        }
    }

    fun setLoading(loading: Boolean) {
        // The update runs in a launched coroutine, so it lands after this call returns rather than
        // immediately.
        viewModelScope.launch { _uiState.update { it.copy(isLoading = loading) } }
    }

    fun consumeNavigationEvent() {
        // Clearing the event means a collector that has already acted on NavigateToDone will not
        // see it again.
        _uiState.update { it.copy(navigationEvent = null) }
    }

    suspend fun completeAction(note: String?) {
        // A second call made while a submission is still running returns here, so the record is
        // not written twice.
        if (_uiState.value.isSubmitting) return
        _uiState.update { it.copy(isSubmitting = true) }
        // If the action never loaded, the flag is cleared again before returning.
        val action = _uiState.value.action ?: run {
            _uiState.update { it.copy(isSubmitting = false) }
            return
        }
        val today = LocalDate.now()
        val now = System.currentTimeMillis()

        // Find the existing instance for today, if any
        val existingInstance = completionRepository.getRecordByActionAndDate(action.id, today)
        // Integer division truncates: opened at 10,000 ms and submitted at 75,500 ms gives 65
        // seconds.
        val durationSeconds = ((now - startTimeMillis) / 1000).toInt()

        // Save completion record — updates the existing instance in place,
        // or creates a new one when there is none.
        val record = CompletionRecord(
            id = existingInstance?.id ?: java.util.UUID.randomUUID().toString(),
            actionId = action.id,
            date = today,
            status = InstanceStatus.COMPLETED,
            promptCount = existingInstance?.promptCount ?: 1,
            completedAt = now,
            snoozedCount = existingInstance?.snoozedCount ?: 0,
            completionDurationSeconds = durationSeconds,
            usedShortFlow = false,
            payloadJson = note
        )
        if (existingInstance != null) {
            completionRepository.updateRecord(record)
        } else {
            completionRepository.saveRecord(record)
        }

        // Mark the action as completed at this time
        actionRepository.markCompleted(action.id, now)
        // Runs after markCompleted, so it works with the completion time just stored.
        updateActionStats(actionRepository, completionRepository, action.id)

        // Cancel reminder alarms for this action
        reminderScheduler.cancelReminder(action.id)

        // Log event
        logAnalyticsEvent(
            AnalyticsEventType.ACTION_COMPLETED,
            action.id,
            mapOf("duration_s" to durationSeconds.toString())
        )

        // Calculate suggestion — uses the recent records of this action
        viewModelScope.launch {
            // Calculate new suggestion and apply it — no UI, fully automatic
            val newSuggestion = consistencyCalculator.suggest(action)
            if (newSuggestion != null) {
                streakTracker.applySuggestion(newSuggestion)
            }
        }
        // Runs without waiting for the suggestion coroutine above to finish.
        _uiState.update { it.copy(isSubmitting = false, navigationEvent = NavigateToDone(action.id)) }
    }

}
