package app.data.prefs;

import app.reminders.flow.ReminderFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for ReminderFlowMapper.emit, re-entered on resume.
 */
public final class SettingsStepTwoContinuation extends ContinuationImpl {
    public final ReminderFlowMapper outer;
    public Object result;
    public int label;

    public SettingsStepTwoContinuation(ReminderFlowMapper reminderFlowMapper, Continuation continuation) {
        super(continuation);
        this.outer = reminderFlowMapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume; the null argument is replaced by state saved in this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
