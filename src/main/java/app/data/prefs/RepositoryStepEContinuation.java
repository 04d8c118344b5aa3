package app.data.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for getLastValue; resuming calls it again with this object.
 */
public final class RepositoryStepEContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncSettings outer;

    public RepositoryStepEContinuation(SyncSettings syncSettings, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = syncSettings;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume so the step continues from its saved label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getLastValue(this);
    }
}
