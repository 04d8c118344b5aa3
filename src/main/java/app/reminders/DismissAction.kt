/*
 * Launches a coroutine in viewModelScope that dismisses the action through settings.
 */
package app.reminders

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

fun ReminderViewModel.dismissAction(actionId: String) {
    viewModelScope.launch {
        settings.dismissAction(actionId)
    }
}
