package feature.link

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Each invocation calls clearPendingLink on the owner's manager, whatever the name of this step
 * suggests.
 */
class RetryStep(
    private val owner: LinkViewModel,
    /** Unused; callers build the step as a suspend lambda (owner, completion). */
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.manager.clearPendingLink()
    }
}
