package feature.link

/**
 * Each invocation calls startLinking on the owner's manager; any exception reaches the caller
 * unchanged.
 */
class ConnectStep(
    private val owner: LinkViewModel,
) {
    suspend operator fun invoke() {
        owner.manager.startLinking()
    }
}
