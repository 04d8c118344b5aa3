package pipeline

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job

/**
 * A new call cancels and awaits the previous session before running its own block, so its block
 * starts only after that session's job completes.
 */
suspend fun <R> CoroutineScope.latestCollector(
    initializer: (CoroutineScope) -> Any?,
    latest: AtomicReference<ActionReplaceDao?>,
    block: suspend (Any?) -> R
): R {

    // 1) Create a session bound to this scope's job
    val mine = ActionReplaceDao(coroutineContext.job, initializer(this))

    // 2) Store it as the latest session and take the previous one
    val prev = latest.getAndSet(mine)

    // 3) If a previous session exists, cancel it and wait for it to finish
    if (prev != null) {
        // Joining waits until the previous block's cleanup has run.
        prev.job.cancelAndJoin()
    }
    try {
        // 4) Run the block with this session's value
        return block(mine.value)
    } finally {
        // 5) Remove 'mine' from 'latest' unless another session has replaced it
        while (true) {
            // 5.1) Set 'latest' to null only if it still holds 'mine'
            val wasCurrent = latest.compareAndSet(mine, null)
            if (wasCurrent || latest.get() !== mine) {
                break
            }
        }
    }
}
