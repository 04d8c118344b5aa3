package app.data.prefs;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import com.tordator.app.core.domain.model.ReminderChannel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that persists the selected reminder channel by its key.
 */
public final class SetReminderChannelAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReminderChannel channel;
    public Object prefs;

    public SetReminderChannelAction(ReminderChannel reminderChannel, Continuation continuation) {
        super(2, continuation);
        this.channel = reminderChannel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        // The channel is carried into each fresh bound instance.
        SetReminderChannelAction setReminderChannelAction = new SetReminderChannelAction(this.channel, completion);
        setReminderChannelAction.prefs = value;
        return setReminderChannelAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        // Creates and runs at once; the body never suspends.
        return ((SetReminderChannelAction) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows on failure. The channel is saved as its key string, not as the object, so
        // reading it back needs a lookup by key.
        ResultKt.throwOnFailure(value);
        ((MutablePreferences) this.prefs).set(PreferenceKeys.reminderChannel, this.channel.getKey());
        return Unit.INSTANCE;
    }
}
