/*
 * Continuation state for AccountSync.syncDevice. It holds a token, an AccountSync, the last result
 * and the label between suspensions, and resuming calls syncDevice again with this state.
 */
package feature.link;

import coroutine.SuspendStateBase;

public final class ResumeAState extends SuspendStateBase {
    public final AccountSync owner;
    public String token;
    public AccountSync continuation;
    public Object result;
    public int label;

    public ResumeAState(AccountSync owner, SuspendStateBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncDevice(null, null, this);
    }
}
