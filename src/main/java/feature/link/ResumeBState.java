/*
 * Resume state for AccountSync.setNotifyChannel, keeping only the last result and the label.
 */
package feature.link;

import coroutine.SuspendStateBase;

public final class ResumeBState extends SuspendStateBase {
    public final AccountSync owner;
    public Object result;
    public int label;

    public ResumeBState(AccountSync owner, SuspendStateBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps the low bits: label 2 becomes Integer.MIN_VALUE + 2, that is
        // -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.setNotifyChannel(null, null, this);
    }
}
