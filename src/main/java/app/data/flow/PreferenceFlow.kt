/*
 * Adapts an untyped source into a typed flow. Every collect starts a new pass over source through
 * a fresh ReminderFlowMapper, which is handed the collector and the shifted kind.
 */
package app.data.flow

import app.reminders.flow.ReminderFlowMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow over [source]; each value goes through the mapper that [kind] selects. */
class PreferenceFlow<T>(
    val source: Flow<*>,
    val kind: Int,
) : Flow<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        // Kinds 0-4 read repository lists (mapper kinds 2-6), kinds 5-9 read preferences (7-11).
        source.collect(ReminderFlowMapper(collector as FlowCollector<Any?>, kind + 2))
    }
}
