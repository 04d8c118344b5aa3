/*
 * Hilt view model that exposes reminder settings as StateFlows and holds the dependencies that the
 * package's extension functions and invokable classes use. Creation launches loadActions, which
 * restores the device link account.
 */
package app.reminders

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.data.prefs.SyncSettings
import com.tordator.app.core.domain.repository.ActionRepository
import com.tordator.app.core.domain.repository.CompletionRepository
import feature.link.DeviceLinker
import app.reminder.ReminderAlarmScheduler
import app.sync2.SyncStateStore

import com.tordator.app.core.domain.model.ReminderChannel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ReminderViewModel @Inject constructor(
    val context: Context,
    val settings: SyncSettings,
    val actionRepository: ActionRepository,
    val completionRepository: CompletionRepository,
    val scheduler: ReminderAlarmScheduler,
    val deviceLink: DeviceLinker,
    val syncState: SyncStateStore
) : ViewModel() {

    val linkState = deviceLink.state

    init {
        viewModelScope.launch { loadActions() }
    }

    /**
     * WhileSubscribed(5000) stops collecting settings five seconds after the last collector
     * leaves; 10 shows until the first stored value arrives.
     */
    val actionCount: StateFlow<Int> = settings.actionCount
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 10)

    /**
     * Reads "soft" until settings emit.
     */
    val promptStyle: StateFlow<String> = settings.promptStyle
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "soft")

    /**
     * Starts unloaded and without permission; ResetReminders later sets loaded false and
     * hasPermission true.
     */
    val _uiState: MutableStateFlow<ReminderUiState> = MutableStateFlow(ReminderUiState(loaded = false, hasPermission = false))
    val uiState: StateFlow<ReminderUiState> = _uiState

    /**
     * BOTH shows until the stored channel arrives.
     */
    val reminderChannel: StateFlow<ReminderChannel> = settings.reminderChannel
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ReminderChannel.BOTH)
}
