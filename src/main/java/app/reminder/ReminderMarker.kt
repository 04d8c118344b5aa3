/*
 * Stores a reminder channel notice in the sync DataStore and tells the caller whether it was new.
 */
package app.reminder

import androidx.datastore.preferences.core.edit
import app.sync2.ChannelNoticeUpdate
import app.sync2.SyncKeys
import app.sync2.SyncStateStore
import app.sync2.syncStore

/** Keeps the last reminder-channel notice seen in the sync store. */
class ReminderMarker(private val store: SyncStateStore) {
    /** Keeps [channel]; true when it differs from the notice kept before. */
    suspend fun mark(channel: String): Boolean {
        var changed = false
        store.context.syncStore.edit {
            // A missing key counts as different. An equal value leaves the store unedited and
            // changed false.
            if (it[SyncKeys.channelNotice] != channel) {
                changed = true
                ChannelNoticeUpdate(channel)(it)
            }
        }
        // changed is read after edit returns, so it reflects whether the write happened.
        return changed
    }
}
