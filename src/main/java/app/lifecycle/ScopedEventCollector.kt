/*
 * Passes a ScopeStateCollector with flag 1 to store.b; LifecycleAwareCollector uses it only inside
 * withContext for a non-empty context.
 */
package app.lifecycle

import androidx.compose.runtime.ProduceStateScope
import x4.a0_2

class ScopedEventCollector(
    private val store: a0_2<*>,
    private val scope: ProduceStateScope<Any?>,
) {
    suspend fun collect() = store.b(ScopeStateCollector(scope, 1))
}
