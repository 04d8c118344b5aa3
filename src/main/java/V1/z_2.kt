/*
 * Forwards its stored references and callbacks, with the incoming m_2, to b_2.l.
 */
package V1

import F4.b_2
import U1.B_2
import U1.E_2
import Y.m_2
import k0.g_2
import k0.o_2

/** 以保存的参数再次调用 [b_2.l]。 */
class z_2(
    val s: E_2,
    val t: B_2,
    val u: o_2,
    val v: g_2,
    val w: (Any?) -> Unit,
    val x: (Any?) -> Unit,
    val y: (Any?) -> Unit,
    val z: (Any?) -> Unit,
    val A: Int,
    val r: Int,
) : (m_2, Int) -> Unit {
    override fun invoke(searchState: m_2, transformValues: Int) {
        // The last argument gets A with its lowest bit set, so 4 becomes 5 and 5 stays 5.
        b_2.l(
            s,
            t,
            u,
            v,
            w,
            x,
            y,
            z,
            searchState,
            Y.d_2.V(A or 1)
        )
    }
}
