/*
 * Preferences edit block that writes channel under SyncKeys.channelNotice, replacing any earlier
 * value.
 */
package app.sync2

import androidx.datastore.preferences.core.MutablePreferences

/** Store edit: keeps [channel] as the last channel notice. */
class ChannelNoticeUpdate(private val channel: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SyncKeys.channelNotice] = channel
    }
}
