/*
 * Reads sync metadata from the syncStore DataStore, each read taking one snapshot of its current
 * data, while clear empties the whole store.
 */
package app.sync2

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/** Reads persisted sync metadata. */
class SyncStateStore(val context: Context) {
    suspend fun readSyncedAt(): String? =
        context.syncStore.data.first()[SyncKeys.syncedAt]

    suspend fun readAccount(): String? =
        context.syncStore.data.first()[SyncKeys.account]

    /** Wipes the sync store (cursor, marks, last sync). */
    suspend fun clear() {
        context.syncStore.edit { it.clear() }
    }

    /**
     * Cursor may stay null; absent dirty and graves sets become empty, matching how
     * SyncStateMerger reads the current state.
     */
    suspend fun loadState(): SyncState {
        val prefs = context.syncStore.data.first()
        return SyncState(
            cursor = prefs[SyncKeys.cursor],
            dirty = prefs[SyncKeys.dirty].orEmpty(),
            graves = prefs[SyncKeys.graves].orEmpty(),
        )
    }
}
