package feature.link

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Each invocation calls completePairing on the owner's manager and adds nothing around it.
 */
class ConfirmAccountStep(
    private val owner: LinkViewModel,
    /** Unused; callers build the step as a suspend lambda (owner, completion). */
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.manager.completePairing()
    }
}
