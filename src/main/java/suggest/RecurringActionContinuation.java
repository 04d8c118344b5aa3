/*
 * Continuation for ConsistentTimeSuggester.suggest, with fields for a RecurringAction and an
 * untyped state. Resuming stores the result, sets the top bit of label and calls suggest again
 * with a null first argument and this object.
 */
package suggest;

import com.tordator.app.core.domain.model.RecurringAction;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecurringActionContinuation extends ContinuationImpl {
    public RecurringAction recurringAction;
    public Object state;

    public RecurringActionContinuation(ConsistentTimeSuggester consistentTimeSuggester, ContinuationImpl completion) {
        super(completion);
        this.owner = consistentTimeSuggester;
    }

    public Object result;
    public int label;
    public final ConsistentTimeSuggester owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.suggest(null, this);
    }
}
