/*
 * Passes offset.h() and the second-to-last entry of items to state.o; needs at least two entries,
 * or indexing throws.
 */
package app.navigation

suspend fun scrollOffsetCoroutine(
    state: x.d0_2<U1.l>,
    items: Y.Y_2<List<U1.l>>,
    offset: Y.b0_2
) {
    val list = items.value
    val entry = list[list.size - 2]
    val offsetValue = offset.h()
    state.o(offsetValue, entry)
}
