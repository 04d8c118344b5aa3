/*
 * Declaration order fixes the ordinals: UNLINKED 0, SYNCED 1, FAILED 2.
 */
package sync

/** How a habit sync went: no linked device (or the server no longer knows it), synced, or failed. */
enum class SyncLinkStatus {
    UNLINKED,
    SYNCED,
    FAILED,
}
