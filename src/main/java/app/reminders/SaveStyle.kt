/*
 * Saves the prompt style in the view model's scope, without waiting for the write.
 */
package app.reminders

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

/**
 * The style is stored as given.
 */
fun ReminderViewModel.saveStyle(style: String) {
    viewModelScope.launch {
        settings.setPromptStyle(style)
    }
}
