/*
 * A Function2 that, on each invoke, calls F4.b_2.m with the nine values captured at construction,
 * the composer it was given and flags from Y.d_2.V(1), so repeated calls forward the same stored
 * arguments.
 */
package app.navigation

class ForwardingInvoker(
    val scope: U1.E_2,
    val tag: String,
    val store: k0.o_2,
    val holder: k0.g_2,
    val first: NavigationKeySelector,
    val second: NavigationKeySelector,
    val third: NavigationKeySelector,
    val fourth: NavigationKeySelector,
    val callback: Function1<*, *>,
    changedFlags: Int
) : Function2<Y.m_2, Int, Unit> {

    override fun invoke(composer: Y.m_2, changed: Int) {
        val flags = Y.d_2.V(1)
        F4.b_2.m(
            scope,
            tag,
            store,
            holder,
            first,
            second,
            third,
            fourth,
            callback,
            composer,
            flags
        )
    }
}
