package app.data.prefs;

import app.reminders.flow.ReminderFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for ReminderFlowMapper.emit, which continues from label.
 */
public final class SettingsStepThreeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReminderFlowMapper outer;

    public SettingsStepThreeContinuation(ReminderFlowMapper reminderFlowMapper, Continuation continuation) {
        super(continuation);
        this.outer = reminderFlowMapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit signals a resume; emit ignores the null argument in that case.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
