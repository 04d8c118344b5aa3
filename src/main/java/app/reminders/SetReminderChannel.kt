/*
 * Launches a coroutine that saves the channel in settings, then sends it to the device link.
 */
package app.reminders

import androidx.lifecycle.viewModelScope

import com.tordator.app.core.domain.model.ReminderChannel

import kotlinx.coroutines.launch

fun ReminderViewModel.saveChannel(channel: ReminderChannel) {
    viewModelScope.launch {
        settings.setReminderChannel(channel)
        deviceLink.updateReminderChannel(channel)
    }
}
