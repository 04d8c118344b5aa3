/*
 * Continuation for TimeSuggestionApplier.applySuggestion, with fields for an applier and a
 * suggestion. Resuming saves the result, sets the top bit of label and calls applySuggestion again
 * with a null first argument and this object.
 */
package suggest;

import com.tordator.app.core.domain.model.TimeSuggestion;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimeSuggestionContinuation extends ContinuationImpl {
    public TimeSuggestionApplier applier;
    public TimeSuggestion suggestion;

    public TimeSuggestionContinuation(TimeSuggestionApplier applier, ContinuationImpl completion) {
        super(completion);
        this.owner = applier;
    }

    public Object result;
    public int label;
    public final TimeSuggestionApplier owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.applySuggestion(null, this);
    }
}
