/*
 * Returns a suspend lambda rather than scheduling at once: the queue call runs only when the
 * caller invokes it.
 */
package app.sync2

/**
 * Asks for a habit sync now, so changes made on the server side arrive while the app is open; the
 * sync work itself does nothing without a linked device.
 */
internal fun SyncDependencies.syncBackfill() = suspend {
  queue.schedule(0L)
}
