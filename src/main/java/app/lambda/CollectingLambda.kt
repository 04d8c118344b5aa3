/*
 * Stores each incoming value in state.h, then passes state.i, not that value, to collector.
 */
package app.lambda

import A.N0_2
import A.j0_2

class CollectingLambda(
    val state: N0_2,
    val collector: suspend (j0_2) -> Unit
) : suspend (j0_2) -> Unit {
    override suspend fun invoke(value: j0_2) {
        state.h = value
        collector(state.i)
    }
}
