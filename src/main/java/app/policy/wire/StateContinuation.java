package app.policy.wire;

/**
 * Holds the state of fetchPolicy across suspension. invokeSuspend records the result and sets the sign
 * bit of label before re-entering.
 */
public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final PolicyFetcher owner;
    public PolicyFetcher target;


    public StateContinuation(PolicyFetcher policyFetcher, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = policyFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPolicy(this);
    }
}
