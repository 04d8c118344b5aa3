/*
 * Hands a ScopeStateCollector over scope to store.b, either directly in the caller's context or
 * inside withContext with the given context.
 */
package app.lifecycle

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import x4.a0_2

class LifecycleAwareCollector(
    private val context: CoroutineContext,
    private val store: a0_2<*>,
    private val scope: ProduceStateScope<Any?>,
) {
    suspend fun collect() {
        // Only a context equal to EmptyCoroutineContext skips withContext; the direct branch
        // passes flag 0, while ScopedEventCollector passes 1.
        if (context == EmptyCoroutineContext) {
            store.b(ScopeStateCollector(scope, 0))
        } else {
            withContext(context) { ScopedEventCollector(store, scope).collect() }
        }
    }
}
