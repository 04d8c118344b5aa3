package feature.link

/**
 * Each invocation calls clearPendingLink on the owner's manager, whatever the name of this step
 * suggests.
 */
class RetryStep(
    private val owner: LinkViewModel,
) {
    suspend operator fun invoke() {
        owner.manager.clearPendingLink()
    }
}
