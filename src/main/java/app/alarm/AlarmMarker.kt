package app.alarm

import androidx.datastore.preferences.core.edit
import app.sync2.SyncCursor
import app.sync2.SyncKeys
import app.sync2.SyncStateStore
import app.sync2.syncStore

/**
 * Sync marks for changed actions: [mark] puts an action among the habits to upload, [unmark] among
 * the deletions; both schedule a habit sync.
 */
class AlarmMarker(private val store: SyncStateStore, private val cursor: SyncCursor) : alarm.AlarmMarker {
    override suspend fun mark(id: String) {
        store.context.syncStore.edit {
            it[SyncKeys.dirty] = it[SyncKeys.dirty].orEmpty() + id
            it[SyncKeys.graves] = it[SyncKeys.graves].orEmpty() - id
        }
        schedule()
    }

    override suspend fun unmark(id: String) {
        store.context.syncStore.edit {
            it[SyncKeys.dirty] = it[SyncKeys.dirty].orEmpty() - id
            it[SyncKeys.graves] = it[SyncKeys.graves].orEmpty() + id
        }
        schedule()
    }

    /** Marks made within [DEBOUNCE_MS] of each other go up in one sync. */
    private fun schedule() {
        cursor.lastMarker.set(System.currentTimeMillis())
        cursor.queue.schedule(DEBOUNCE_MS)
    }

    private companion object {
        const val DEBOUNCE_MS = 5_000L
    }
}
