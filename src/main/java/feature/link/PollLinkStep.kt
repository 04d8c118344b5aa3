package feature.link

/**
 * Each invocation calls restoreAccount on the owner's manager, whatever the name of this step
 * suggests.
 */
class PollLinkStep(
    private val owner: LinkViewModel,
) {
    suspend operator fun invoke() {
        owner.manager.restoreAccount()
    }
}
