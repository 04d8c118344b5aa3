package app.reminders

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Cancels scheduled reminders before deleting actions, because their ids are read from the
 * repository first.
 */
fun ReminderViewModel.resetReminders() {
    viewModelScope.launch {
        deviceLink.clearToken()
        val actions = actionRepository.getAll()
        actions.forEach { scheduler.cancel(it.id) }
        completionRepository.deleteAll()
        actionRepository.deleteAll()
        syncState.clear()
        settings.setOnboardingSeen(false)
        // The stored flag becomes false while the UI state says onboarding seen is true.
        _uiState.update { it.copy(loaded = false, onboardingSeen = true) }
    }
}
