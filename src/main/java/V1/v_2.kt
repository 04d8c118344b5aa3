/*
 * Suspend step that either hands v to Q.a wrapped in a V_2, or runs d_2.e from the current u.h.h()
 * value down to 0.
 */
package V1

import A.p0_2
import U1.l
import u4.u_2
import x.Q
import x.V_2
import x.d0_2
import x.d_2
import x.u0_2

/**
 * 若 [u] 的当前值不是 [v]，通过 [Q.a] 切换到 [v]；否则以与当前进度成比例的时长，从当前进度动画到 0。
 */
class v_2(
    val u: d0_2,
    val v: l,
    val w: u0_2,
) : suspend (u_2) -> Unit {
    override suspend fun invoke(scope: u_2) {
        if (u.c.value != v) {
            u.e?.let { backStack -> Q.a(u.k, V_2(null, v, u, backStack)) }
        } else {
            // 纳秒转换为毫秒
            val historyTime = w.l_2.value / 1_000_000L
            val height = u.h.h()
            // An l_2 of 2_000_000 gives 2, and an h() of 150 then gives 300.
            val spec = d_2.q((u.h.h() * historyTime).toInt(), 0, null, 6)
            val view = p0_2(scope, u, v, 10)

            d_2.e(height, 0f, spec, view, 4)
        }
    }
}
