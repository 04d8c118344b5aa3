/*
 * Runs each task as a child of one coroutineScope, which waits for all of them and cancels the
 * rest when one throws.
 */
package app.concurrent

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

object TaskGroup {
    /** Runs [tasks] side by side and returns when all have finished. */
    suspend fun runAll(vararg tasks: suspend () -> Any?) {
        coroutineScope {
            for (task in tasks) launch { task() }
        }
    }
}
