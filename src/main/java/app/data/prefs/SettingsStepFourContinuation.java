package app.data.prefs;

import app.reminders.flow.ReminderFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for ReminderFlowMapper.emit across a suspension.
 */
public final class SettingsStepFourContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReminderFlowMapper outer;

    public SettingsStepFourContinuation(ReminderFlowMapper reminderFlowMapper, Continuation continuation) {
        super(continuation);
        this.outer = reminderFlowMapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks re-entry; the null value stands in because emit reads its saved
        // state.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
