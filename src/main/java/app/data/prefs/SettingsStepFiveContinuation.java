package app.data.prefs;

import app.reminders.flow.ReminderFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for ReminderFlowMapper.emit when it continues after suspending.
 */
public final class SettingsStepFiveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReminderFlowMapper outer;

    public SettingsStepFiveContinuation(ReminderFlowMapper reminderFlowMapper, Continuation continuation) {
        super(continuation);
        this.outer = reminderFlowMapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells emit this is a resume, so the null argument is not used.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
