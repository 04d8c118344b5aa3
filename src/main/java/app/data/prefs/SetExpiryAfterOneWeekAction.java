package app.data.prefs;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that stores an expiry time one week ahead under the given key.
 */
public final class SetExpiryAfterOneWeekAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Preferences.Key key;
    public Object prefs;

    public SetExpiryAfterOneWeekAction(Preferences.Key preferenceKey, Continuation continuation) {
        super(2, continuation);
        this.key = preferenceKey;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        // The key is copied into each bound instance so the same key is written.
        SetExpiryAfterOneWeekAction setExpiryAfterOneWeekAction = new SetExpiryAfterOneWeekAction(this.key, completion);
        setExpiryAfterOneWeekAction.prefs = value;
        return setExpiryAfterOneWeekAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        // Runs at once; the body never suspends.
        return ((SetExpiryAfterOneWeekAction) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before writing anything.
        ResultKt.throwOnFailure(value);
        ((MutablePreferences) this.prefs).set(this.key, new Long(System.currentTimeMillis() + 604800000L));
        return Unit.INSTANCE;
    }
}
