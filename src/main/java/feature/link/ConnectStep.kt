package feature.link

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Each invocation calls startLinking on the owner's manager; any exception reaches the caller
 * unchanged.
 */
class ConnectStep(
    private val owner: LinkViewModel,
    /** Unused; callers build the step as a suspend lambda (owner, completion). */
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.manager.startLinking()
    }
}
