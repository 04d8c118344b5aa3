// Library bodies moved out of src/main/java/app/sync/ResultDispatcher.kt (R8-merged Function1), unchanged.
// kind 0: kotlinx.coroutines.sync.MutexImpl — unlock on cancellation of a lock waiter.
// kind 2: kotlinx.coroutines.android.HandlerContext — removeCallbacks on cancellation (v4.c_2 = HandlerContext, t = handler).
package app.sync

import kotlinx.coroutines.sync.Mutex

            // Unlocking with a null owner; kotlinx Mutex throws IllegalStateException if it is not
            // locked.
            0 -> (first as Mutex).unlock(null)

            else -> (first as v4.c_2).t.removeCallbacks(second as Runnable)
