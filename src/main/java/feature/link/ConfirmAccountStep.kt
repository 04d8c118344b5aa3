package feature.link

/**
 * Each invocation calls completePairing on the owner's manager and adds nothing around it.
 */
class ConfirmAccountStep(
    private val owner: LinkViewModel,
) {
    suspend operator fun invoke() {
        owner.manager.completePairing()
    }
}
