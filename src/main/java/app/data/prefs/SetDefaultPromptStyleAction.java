package app.data.prefs;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that stores the chosen default prompt style string.
 */
public final class SetDefaultPromptStyleAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String promptStyle;
    public Object prefs;

    public SetDefaultPromptStyleAction(String promptStyle, Continuation continuation) {
        super(2, continuation);
        this.promptStyle = promptStyle;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        // The style is copied into the new instance so every run writes the same value.
        SetDefaultPromptStyleAction setDefaultPromptStyleAction = new SetDefaultPromptStyleAction(this.promptStyle, completion);
        setDefaultPromptStyleAction.prefs = value;
        return setDefaultPromptStyleAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        // Creates a bound copy and runs it at once; the body does not suspend.
        return ((SetDefaultPromptStyleAction) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Fails fast if the incoming result is a failure, leaving preferences unchanged.
        ResultKt.throwOnFailure(value);
        ((MutablePreferences) this.prefs).set(PreferenceKeys.defaultPromptStyle, this.promptStyle);
        return Unit.INSTANCE;
    }
}
