/*
 * Edits the sync DataStore reached through the store's context. The four removals share one edit,
 * so they are written together. A key that is already absent is simply skipped, and all other keys
 * stay.
 */
package app.device

import androidx.datastore.preferences.core.edit
import app.sync2.SyncKeys
import app.sync2.SyncStateStore
import app.sync2.syncStore

/** The sync state as seen by the link. */
class SyncState(private val store: SyncStateStore) {
    /** After an unlink: forgets the cursor and what the last sync told, so a new link syncs from the start. */
    suspend fun releaseCleared() {
        store.context.syncStore.edit {
            it.remove(SyncKeys.cursor)
            it.remove(SyncKeys.syncedAt)
            it.remove(SyncKeys.account)
            it.remove(SyncKeys.channelNotice)
        }
    }
}
