package app.data.prefs;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that wipes every stored preference in one edit.
 */
public final class ClearPreferencesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;

    public ClearPreferencesAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a fresh instance bound to the preferences object passed as the receiver.
        ClearPreferencesAction clearPreferencesAction = new ClearPreferencesAction(2, completion);
        clearPreferencesAction.prefs = value;
        return clearPreferencesAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        // Runs the body immediately; the body never suspends, so Unit is returned directly.
        return ((ClearPreferencesAction) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any preference is touched.
        ResultKt.throwOnFailure(value);
        MutablePreferences preferencesReader = (MutablePreferences) this.prefs;
        // Clears every entry, so no key survives.
        preferencesReader.clear();
        return Unit.INSTANCE;
    }
}
