/*
 * Base for continuations that must run without any coroutine context: it reports EmptyContext and
 * refuses a parent with any other context.
 */
package coroutine.internal;

import context.Continuation;
import context.CoroutineContextFolder;
import context.EmptyContext;

public abstract class RestrictedSuspensionCoroutine extends ContinuationBase {

    public RestrictedSuspensionCoroutine(Continuation completion) {
        super(completion);
        // A null completion passes; otherwise the context must be the EmptyContext singleton
        // itself, compared by identity.
        if (!(completion == null || completion.getContext() == EmptyContext.INSTANCE)) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public CoroutineContextFolder getContext() {
        return EmptyContext.INSTANCE;
    }
}
