package feature.link

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Each invocation calls loadSession on the owner's manager, whatever the name of this step
 * suggests.
 */
class FailStep(
    private val owner: LinkViewModel,
    /** Unused; callers build the step as a suspend lambda (owner, completion). */
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.manager.loadSession()
    }
}
