/*
 * Resume state for ApiClient.fetchPreferences. It stores the result and sets the sign bit of
 * label, then calls fetchPreferences again with a null first argument and itself.
 */
package feature.link;

import coroutine.SuspendStateBase;

public final class ResumeDState extends SuspendStateBase {
    public final ApiClient owner;
    public ApiClient continuation;
    public Object result;
    public int label;

    public ResumeDState(ApiClient owner, SuspendStateBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPreferences(null, this);
    }
}
