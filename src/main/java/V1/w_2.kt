/*
 * Maps each m_2 to a w.w_2, keeping a counter per key in r that moves by one whenever c() has a
 * different key from b().
 */
package V1

import Y.Q0_2
import Y.Y_2
import h.c_2
import w.H_2
import w.I_2
import w.N_2
import w.m_2

/**
 * 不在列表 [w_3] 中的条目使用默认过渡；否则按状态增减条目的层级值，并与三个选择器的结果组合成过渡。
 */
class w_2(
    val r: MutableMap<String, Float>,
    val s: i,
    val t: (m_2) -> H_2,
    val u: (m_2) -> I_2,
    val v: (m_2) -> N_2,
    val w_3: Q0_2,
    val x: Y_2,
) : (m_2) -> w.w_2 {
    override fun invoke(map: m_2): w.w_2 {
        val list = w_3.value
        if (!list.contains(map.b())) {
            return c_2.v(H_2.b, I_2.b)
        }
        // An unseen key is stored as 0 first.
        var counter = r[map.b().w] ?: 0f.also { r[map.b().w] = it }
        if (map.c().w != map.b().w) {
            counter = if (s.c.value || x.value) {
                counter - 1f
            } else {
                counter + 1f
            }
        }
        // Example: with r["A"]=2, b().w "A", c().w "B" and both flags false, 3 is stored under
        // "B".
        r[map.c().w] = counter
        return w.w_2(
            t(map),
            u(map),
            counter,
            v(map)
        )
    }
}
