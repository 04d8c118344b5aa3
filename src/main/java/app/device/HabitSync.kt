/*
 * Forwards syncs to SyncManager. sync drops the result, while linkStatus maps a Linked instance to
 * SYNCED, the Unlinked value to UNLINKED and every other outcome to FAILED.
 */
package app.device

import app.sync2.SyncManager
import feature.link.Linked
import feature.link.Unlinked
import sync.SyncLinkStatus

/** Runs a habit sync for the linked device. */
class HabitSync(private val manager: SyncManager) {
    suspend fun sync(token: String) {
        manager.sync(token)
    }

    /** Syncs and tells how it went. */
    suspend fun linkStatus(token: String): SyncLinkStatus = when (manager.sync(token)) {
        is Linked -> SyncLinkStatus.SYNCED
        Unlinked -> SyncLinkStatus.UNLINKED
        else -> SyncLinkStatus.FAILED
    }
}
