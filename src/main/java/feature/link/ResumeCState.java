/*
 * Resume state for AccountSync.syncPreferences. Along with the result and the label, it holds a
 * name, an AccountPreferences value, a token and an AccountSync across suspension.
 */
package feature.link;

import coroutine.SuspendStateBase;

public final class ResumeCState extends SuspendStateBase {
    public final AccountSync owner;
    public String name;
    public AccountPreferences reason;
    public String token;
    public AccountSync continuation;
    public Object result;
    public int label;

    public ResumeCState(AccountSync subscriber, SuspendStateBase completion) {
        super(completion);
        this.owner = subscriber;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null for the first argument and this state as the continuation.
        return this.owner.syncPreferences(null, this);
    }
}
