/*
 * Continuation for ReminderDao.isActiveOnDate, with fields for an action, a DAO, an action id and
 * a date. Resuming saves the result, sets the top bit of label and re-enters isActiveOnDate with
 * null arguments and this object.
 */
package suggest;

import input.cursor.ReminderDao;

import com.tordator.app.core.domain.model.RecurringAction;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.time.LocalDate;

public final class RecurringActionDateContinuation extends ContinuationImpl {
    public RecurringAction recurringAction;
    public ReminderDao reminderDao;
    public String actionId;
    public LocalDate date;

    public RecurringActionDateContinuation(ReminderDao reminderDao, ContinuationImpl completion) {
        super(completion);
        this.owner = reminderDao;
    }

    public Object result;
    public int label;
    public final ReminderDao owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.isActiveOnDate(null, null, this);
    }
}
