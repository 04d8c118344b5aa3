package app.data.prefs;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that records that the escalation style was carried over; it only writes true.
 */
public final class SetEscalationStyleCarriedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;

    public SetEscalationStyleCarriedAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        // Binds a new instance to the receiver preferences.
        SetEscalationStyleCarriedAction setEscalationStyleCarriedAction = new SetEscalationStyleCarriedAction(2, completion);
        setEscalationStyleCarriedAction.prefs = value;
        return setEscalationStyleCarriedAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        // Runs immediately without suspending.
        return ((SetEscalationStyleCarriedAction) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the flag is stored.
        ResultKt.throwOnFailure(value);
        ((MutablePreferences) this.prefs).set(PreferenceKeys.escalationStyleCarried, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
