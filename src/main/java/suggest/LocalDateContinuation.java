/*
 * Continuation for ReminderDao.loadReminders. On resume it records the result, sets the top bit of
 * label and calls loadReminders again with null arguments and this object.
 */
package suggest;

import input.cursor.ReminderDao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.time.LocalDate;

public final class LocalDateContinuation extends ContinuationImpl {
    public ReminderDao reminderDao;
    public LocalDate date;

    public LocalDateContinuation(ReminderDao reminderDao, ContinuationImpl completion) {
        super(completion);
        this.owner = reminderDao;
    }

    public Object result;
    public int label;
    public final ReminderDao owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only bit 31 changes: label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return owner.loadReminders(null, null, this);
    }
}
