package feature.link

/**
 * Each invocation calls checkLinkedDevice on the owner's manager, whatever the name of this step
 * suggests.
 */
class CloseStep(
    private val owner: LinkViewModel,
) {
    suspend operator fun invoke() {
        owner.manager.checkLinkedDevice()
    }
}
