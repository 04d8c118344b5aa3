/*
 * Resume state for ApiClient.revokeSelf: each resume records the incoming result, sets the sign
 * bit of label and re-enters revokeSelf with this state.
 */
package feature.link;

import coroutine.SuspendStateBase;

public final class ResumeFState extends SuspendStateBase {
    public final ApiClient owner;
    public Object result;
    public ApiClient continuation;
    public int label;

    public ResumeFState(ApiClient owner, SuspendStateBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.revokeSelf(null, this);
    }
}
