package app.policy.wire;

import com.tordator.app.core.domain.model.RecurringAction;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Iterator;

/**
 * Keeps the locals of processDay across suspension. invokeSuspend stores the result, sets
 * the sign bit of label and calls back with null arguments, so all state must come from here.
 */
public final class ScheduleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Iterator iterator;
    public int label;
    public LocalDate date;
    public RecurringAction action;
    public LocalTime time;
    public final MissedActionTracker owner;
    public MissedActionTracker tracker;
    public Object result;

    public ScheduleContinuation(MissedActionTracker missedActionTracker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = missedActionTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.processDay(null, null, this);
    }
}
