package app.policy.wire;

import com.tordator.app.core.domain.model.RecurringAction;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Iterator;

/**
 * Keeps the locals of checkMissedActions across suspension. invokeSuspend stores the result, sets
 * the sign bit of label and calls back with null arguments, so all state must come from here.
 */
public final class ScheduleContinuation extends c4.c_2 {
    public Iterator iterator;
    public int label;
    public LocalDate date;
    public RecurringAction action;
    public LocalTime time;
    public final MissedActionTracker owner;
    public MissedActionTracker tracker;
    public Object result;

    public ScheduleContinuation(MissedActionTracker missedActionTracker, c4.c_2 continuation) {
        super(continuation);
        this.owner = missedActionTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkMissedActions(null, null, this);
    }
}
