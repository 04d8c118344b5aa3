/*
 * Reads the offset held in s, and clears the w flag.
 */
package app.ui2

internal fun x.m_2.currentOffset(): q0.c_2 = with(s.value) {
    q0.c_2(
        (this as q0.c_2).a
    )
}

internal fun x.m_2.resetFlag() {
    w = false
}
