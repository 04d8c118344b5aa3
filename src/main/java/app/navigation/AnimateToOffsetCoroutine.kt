/*
 * Acts on offset: a positive value goes to state.o with state.b's current value, zero may add an
 * a0_2 task to state.k through Q.a, and a negative value does nothing.
 */
package app.navigation

import x.Q
import x.a0_2
import x.d0_2

suspend fun animateToOffsetCoroutine(
    offset: Float,
    state: d0_2<U1.l>,
    item: U1.l
) {
    if (offset > 0.0f) {
        state.o(offset, state.b.value)
    }
    if (offset == 0.0f) {
        val baseItem = state.e
        if (baseItem != null) {
            val currentItem = state.c.value
            // No task is added without state.e, or when state.c and state.b both already hold
            // item.
            if (currentItem != item || state.b.value != item) {
                val task = a0_2(
                    null,
                    item,
                    state,
                    baseItem
                )

                val buffer = state.k
                Q.a(buffer, task)
            }
        }
    }
}
