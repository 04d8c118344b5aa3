/*
 * Suspend step that, once s and t agree on the current entry, passes each item of v to w.b().b and
 * prunes u.
 */
package V1

import U1.E_2
import U1.l
import Y.Q0_2
import u4.u_2
import x.u0_2

/**
 * 当 [s] 停在当前条目，且 [t] 的当前条目为空或与之相同时，对 [v] 中的每个条目调用 [w] 的处理，
 * 并从 [u] 中移除除当前条目外的所有记录。
 */
class y_2(
    val s: u0_2,
    val t: E_2,
    val u: MutableMap<String, Any?>,
    val v: Q0_2,
    val w: i,
) : suspend (u_2) -> Unit {
    override suspend fun invoke(scope: u_2) {
        if (s.a.c() != s.d.value) {
            return
        }
        val item = t.g.h() as l?
        if (item != null && s.d.value != item) {
            return
        }
        for (active in v.value) {
            w.b().b(active)
        }
        // Keys are collected into a new list first, so removing from u does not disturb iteration
        // over its entries.
        for (key in u.entries.filter { (k, _) -> k != s.d.value.w }.map { it.key }) {
            u.remove(key)
        }
    }
}
