/*
 * Carries a suspended scroll call on GridScrollState: when resumed, it stores the result, sets the
 * sign bit of label and re-enters owner.scroll with itself, returning whatever scroll returns.
 */
package app.paging;

import coroutine.internal.ContinuationImpl;

import functions.Function2;

import interaction.ScrollPriority;

/**
 * Continuation representing resumable execution of suspended wrapping function.
 */
public final class ResumableContinuation extends ContinuationImpl {
    public GridScrollState delegate;
    public ScrollPriority priority;
    public Function2 block;
    public Object result;
    public int label;
    public final GridScrollState owner;

    public ResumableContinuation(GridScrollState owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is ORed in, so the lower bits of label stay as they were.
        label |= Integer.MIN_VALUE;
        Object delegate = owner.scroll(null, null, this);
        return delegate;
    }
}
