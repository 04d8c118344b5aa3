/*
 * When more than one item is present, resets progress to zero and passes the result of X3.l.m0 and
 * then the second-to-last item to host.g before sending a z1_2 through events.b.
 */
package app.navigation

import U.z1_2
import java.util.concurrent.CancellationException

suspend fun dismissItemCoroutine(
    events: x4.g_2<*>,
    host: SelectionState,
    values: Y.Y_2<List<U1.l>>,
    progress: Y.b0_2,
    expandedFlag: Y.Y_2<Boolean>
) {
    val items = values.value
    val size = items.size
    var item: U1.l? = null
    if (size > 1) {
        progress.i(0.0f)
        item = X3.l.m0(values.value) as U1.l?
        host.g(item!!)
        val list2 = values.value
        host.g(list2[list2.size - 2])
    }
    try {
        events.b(z1_2(values, expandedFlag, progress, 2))
        if (values.value.size > 1) {
            expandedFlag.value = false
            host.e(item!!, false)
        }
    } catch (e: CancellationException) {
        if (values.value.size > 1) {
            expandedFlag.value = false
        }
    }
}
