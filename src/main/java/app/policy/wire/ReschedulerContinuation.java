/*
 * Keeps the locals of ReminderDao.reschedule across suspension; invokeSuspend saves the result,
 * sets the sign bit of label and re-enters reschedule with null arguments, so resumed state must
 * come from these fields.
 */
package app.policy.wire;

import com.tordator.app.core.domain.model.RecurringAction;

import input.cursor.ReminderDao;

import java.time.LocalDateTime;

public final class ReschedulerContinuation extends c4.c_2 {
    public RecurringAction action;
    public int label;
    public Object result;
    public final ReminderDao owner;
    public ReminderDao dao;
    public Object pending;
    public Object current;
    public LocalDateTime scheduler;

    public ReschedulerContinuation(ReminderDao reminderDao, c4.c_2 continuation) {
        super(continuation);
        this.owner = reminderDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.reschedule(null, null, null, this);
    }
}
