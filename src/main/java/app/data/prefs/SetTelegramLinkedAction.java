package app.data.prefs;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that records whether the Telegram account is linked.
 */
public final class SetTelegramLinkedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean linked;
    public Object prefs;

    public SetTelegramLinkedAction(boolean linked, Continuation continuation) {
        super(2, continuation);
        this.linked = linked;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        // The flag is copied so each bound instance writes the same value.
        SetTelegramLinkedAction setTelegramLinkedAction = new SetTelegramLinkedAction(this.linked, completion);
        setTelegramLinkedAction.prefs = value;
        return setTelegramLinkedAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        // Binds the receiver and runs at once; the body returns without suspending.
        return ((SetTelegramLinkedAction) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the flag is written as a Boolean.
        ResultKt.throwOnFailure(value);
        ((MutablePreferences) this.prefs).set(PreferenceKeys.telegramLinked, Boolean.valueOf(this.linked));
        return Unit.INSTANCE;
    }
}
