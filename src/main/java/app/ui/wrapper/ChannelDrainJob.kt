/*
 * Runs as a coroutine that drains a Unit channel. For each signal it clears the pending flag. It
 * then applies global snapshot changes, but only when the global snapshot holds modified state.
 */
package app.ui.wrapper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

import app.snapshot.DisplaySettings

class ChannelDrainJob(
    val channel: Channel<Unit>,
) : suspend (CoroutineScope) -> Unit {

    // Each received signal clears the pending flag and applies pending global changes, if any.
    override suspend fun invoke(scope: CoroutineScope) {
        channel.consumeEach {
            SnapshotSignal.pendingFlag.set(false)
            var loopMode = 0
            // Only the check runs under the DistanceSystem lock; applyGlobalChanges is called
            // after the lock is released.
            synchronized(DisplaySettings.DistanceSystem) {
                val modified = DisplaySettings.globalSnapshot.get().modified
                if (modified != null && modified.isNotEmpty()) {
                    loopMode = 1
                }
            }
            if (loopMode != 0) {
                DisplaySettings.applyGlobalChanges()
            }
        }
    }
}
