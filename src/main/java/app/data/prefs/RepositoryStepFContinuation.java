package app.data.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for isEnabled, re-entered on resume.
 */
public final class RepositoryStepFContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncSettings outer;

    public RepositoryStepFContinuation(SyncSettings syncSettings, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = syncSettings;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit distinguishes a resume from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.outer.isEnabled(this);
    }
}
