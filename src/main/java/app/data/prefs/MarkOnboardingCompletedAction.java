package app.data.prefs;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that marks onboarding as done; it only ever writes true.
 */
public final class MarkOnboardingCompletedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;

    public MarkOnboardingCompletedAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        // A fresh instance is bound to the preferences passed as receiver.
        MarkOnboardingCompletedAction markOnboardingCompletedAction = new MarkOnboardingCompletedAction(2, completion);
        markOnboardingCompletedAction.prefs = value;
        return markOnboardingCompletedAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        // Runs immediately; the body has no suspension point.
        return ((MarkOnboardingCompletedAction) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed incoming result, so the flag is not set on failure.
        ResultKt.throwOnFailure(value);
        ((MutablePreferences) this.prefs).set(PreferenceKeys.onboardingCompleted, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
