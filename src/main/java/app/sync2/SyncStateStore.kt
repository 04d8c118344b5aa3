package app.sync2

import android.content.Context
import kotlinx.coroutines.flow.first

/** Reads persisted sync metadata. */
class SyncStateStore(private val context: Context) {
    /**
     * Each read takes a single snapshot of the store rather than following later changes.
     */
    suspend fun readSyncedAt(): String? =
        context.getSyncStore2().data.first()[SyncKeys.syncedAt]

    suspend fun readAccount(): String? =
        context.getSyncStore2().data.first()[SyncKeys.account]

    /**
     * Absent dirty or graves keys load as empty sets, and an absent cursor stays null.
     */
    suspend fun loadState(): SyncState {
        val prefs = context.getSyncStore2().data.first()
        return SyncState(
            cursor = prefs[SyncKeys.cursor],
            dirty = prefs[SyncKeys.dirty].orEmpty(),
            graves = prefs[SyncKeys.graves].orEmpty(),
        )
    }
}
