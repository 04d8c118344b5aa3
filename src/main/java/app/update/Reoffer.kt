package app.update

/**
 * Offers [release] again.
 */
data class Reoffer(
    val release: AvailableRelease,
) : SuccessResponse {
    /** A reoffer is never forced. */
    override val forced: Boolean
        get() = false
}
