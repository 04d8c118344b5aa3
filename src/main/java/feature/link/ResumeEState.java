/*
 * Resume state for ApiClient.putRequest, keeping a Callback, an ApiClient, the last result and the
 * label; resuming calls putRequest with four nulls and this state.
 */
package feature.link;

import coroutine.SuspendStateBase;

import function.Callback;

public final class ResumeEState extends SuspendStateBase {
    public final ApiClient owner;
    public Callback reason;
    public ApiClient continuation;
    public Object result;
    public int label;

    public ResumeEState(ApiClient resource, SuspendStateBase completion) {
        super(completion);
        this.owner = resource;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.putRequest(null, null, null, null, this);
    }
}
