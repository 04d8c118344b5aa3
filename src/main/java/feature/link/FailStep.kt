package feature.link

/**
 * Each invocation calls loadSession on the owner's manager, whatever the name of this step
 * suggests.
 */
class FailStep(
    private val owner: LinkViewModel,
) {
    suspend operator fun invoke() {
        owner.manager.loadSession()
    }
}
