package app.data.prefs;

import app.reminders.flow.ReminderFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for ReminderFlowMapper.emit; resuming calls emit again with this object.
 */
public final class SettingsStepOneContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReminderFlowMapper outer;

    public SettingsStepOneContinuation(ReminderFlowMapper reminderFlowMapper, Continuation continuation) {
        super(continuation);
        this.outer = reminderFlowMapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; null is passed because emit restores its value from saved
        // state.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
