package app.schedule.ui

/**
 * Static callback for indexed text field changes: (index, value) -> callback(index, value).
 */
internal class IndexedTextCallback(
    private val callback: (Int, String) -> Unit,
    private val index: Int
) : Function1<String, Unit> {

    /**
     * The index is fixed at construction, so each field reports its own position.
     */
    override fun invoke(value: String) {
        callback(index, value)
    }
}
