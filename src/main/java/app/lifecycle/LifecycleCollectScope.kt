/*
 * Ties that hand-off to a lifecycle. Each time the lifecycle reaches at least state, a fresh
 * LifecycleAwareCollector runs, and it is cancelled when the lifecycle falls below state.
 */
package app.lifecycle

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import x4.a0_2

class LifecycleCollectScope(
    private val lifecycle: Lifecycle,
    private val state: Lifecycle.State,
    private val context: CoroutineContext,
    private val store: a0_2<*>,
) {
    suspend fun collect(scope: ProduceStateScope<Any?>) {
        // repeatOnLifecycle suspends until the lifecycle is destroyed and rejects
        // Lifecycle.State.INITIALIZED with IllegalArgumentException.
        lifecycle.repeatOnLifecycle(state = state) {
            LifecycleAwareCollector(context, store, scope).collect()
        }
    }
}
