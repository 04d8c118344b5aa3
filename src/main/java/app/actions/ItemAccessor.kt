package app.actions

/**
 * Every kind indexes the list, so an index outside it throws IndexOutOfBoundsException.
 */
class ItemAccessor(
    private val kind: Int,
    private val items: List<*>,
) : (Int) -> Any? {
    // Content type of a lazy item: the item is read, but no type is assigned
    override fun invoke(index: Int): Any? {
        when (kind) {
            0 -> items[index]
            1 -> items[index]
            else -> items[index]
        }
        return null
    }
}
