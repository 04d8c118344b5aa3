/*
 * Forwards the channel to SyncSettings unchanged and suspends until that write returns.
 */
package app.data.prefs

import com.tordator.app.core.domain.model.ReminderChannel

/** Stores the reminder channel the account sync hands over. */
class ChannelStore(
    private val settings: SyncSettings,
) {
    suspend fun set(channel: ReminderChannel) {
        settings.setReminderChannel(channel)
    }
}
