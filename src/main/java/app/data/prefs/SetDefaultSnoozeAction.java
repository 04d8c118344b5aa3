package app.data.prefs;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that stores the default snooze length in minutes.
 */
public final class SetDefaultSnoozeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int minutes;
    public Object prefs;

    public SetDefaultSnoozeAction(int minutes, Continuation continuation) {
        super(2, continuation);
        this.minutes = minutes;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        // Carries minutes into each fresh instance bound to the receiver preferences.
        SetDefaultSnoozeAction setDefaultSnoozeAction = new SetDefaultSnoozeAction(this.minutes, completion);
        setDefaultSnoozeAction.prefs = value;
        return setDefaultSnoozeAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        // Creates and runs immediately; no suspension happens inside the body.
        return ((SetDefaultSnoozeAction) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before writing. Minutes are stored boxed as an Integer, with no
        // range check.
        ResultKt.throwOnFailure(value);
        ((MutablePreferences) this.prefs).set(PreferenceKeys.defaultSnoozeMinutes, new Integer(this.minutes));
        return Unit.INSTANCE;
    }
}
