package app.reminders

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

/**
 * The count is stored as given, with no range check.
 */
fun ReminderViewModel.setActionCount(count: Int) {
    viewModelScope.launch {
        settings.setActionCount(count)
    }
}
