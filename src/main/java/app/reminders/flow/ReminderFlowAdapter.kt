/*
 * Turns a source object into a flow of untyped values, and `kind` decides how it is collected.
 * Kinds 0 to 2 wrap the downstream collector in a `ReminderFlowMapper`. Kind 3 treats the source
 * as an array of flows. Any other kind runs the source as a collector block.
 */
package app.reminders.flow

import app.repository.ActionListFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

/** Flow over [source]; [kind] selects how the source is collected. */
class ReminderFlowAdapter(
    val kind: Int,
    val source: Any?,
) : Flow<Any?> {

    /**
     * Fixes `kind` at 4, which reaches the `else` branch of `collect`, so the given block becomes
     * the source.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(4, block)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as x4.s_2<*>).collect(ReminderFlowMapper(collector, 0))
            1 -> (source as x4.s_2<*>).collect(ReminderFlowMapper(collector, 1))
            // Mapping code 12 lies outside the mapper's 2 to 11 cases, like 0 and 1, so it emits
            // `ActionsUiState`.
            2 -> (source as ActionListFlow).collect(ReminderFlowMapper(collector, 12))
            3 -> {
                val flows = source as Array<Flow<Any?>>
                y4.c_2.a(V1.p_2(18, flows), V.p_2(3, null), collector, flows)
            }
            else -> {
                // Runs the block with a collector bound to the current context, released afterwards.
                val safeCollector = y4.y_2(collector, coroutineContext)
                try {
                    (source as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // The `finally` runs this release whether the block returns or throws.
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }
}
