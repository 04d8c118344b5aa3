package app.ui2

// Reads the current state value as a Float
internal fun Y.Q0_2.readFloat(): Float = value as Float

/**
 * Throws ClassCastException if value holds anything but q0.c_2.
 */
internal fun Y.Q0_2.readOffset(): q0.c_2 = with(value) {
    q0.c_2(
        (this as q0.c_2).a
    )
}
