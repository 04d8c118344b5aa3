package app.ui2

/** Converts between a packed offset and a two-component animation vector. */
internal val unpackOffset: (q0.c_2) -> x.o_2 = { offset ->
    val packed = offset.a
    if (g3.d_2.m(packed)) {
        x.o_2(q0.c_2.d(packed), q0.c_2.e(packed))
    } else P.G_2.a
}

/**
 * Packs both vector components back into a single offset value.
 */
internal val packOffset: (x.o_2) -> q0.c_2 = { vector ->
    q0.c_2(g3.d_2.b(vector.a, vector.b))
}

// Semantics block that sets nothing.
internal val consumeUnit: (X0.y_2) -> Unit = { }
