/*
 * One function class whose result is chosen by r: 0 reads w from an l, 1 and 2 build values
 * through C_2.b and C_2.c from identical d_2.q arguments, and other codes return null.
 */
package V1

import G3.g_2
import U1.l
import w.C_2
import w.m_2
import x.d_2

class x_2(arity: Int, val r: Int) : (Any?) -> Any? {
    override fun invoke(feature: Any?): Any? {
        when (r) {
            0 -> return (feature as l).w
            1 -> return C_2.b(d_2.q(700, 0, null, 6), 2)
            2 -> return C_2.c(d_2.q(700, 0, null, 6), 2)
            else -> {
                val destination = ((feature as m_2).c() as l).s as h_2
                // 依次检查目的地层级中的每一项
                for (parent in g_2.B(destination)) {
                    when (parent) {
                        is h_2 -> continue
                        is f_2 -> {}
                    }
                }
                return null
            }
        }
    }

    /**
     * Shared instances for codes 0, 1 and 2; other codes need a new x_2.
     */
    companion object {
        @JvmField
        val s = x_2(1, 0)

        @JvmField
        val t = x_2(1, 1)

        @JvmField
        val u = x_2(1, 2)
    }
}
