package app.data.prefs;

import com.tordator.app.core.domain.model.ReminderChannel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State holder for getReminderChannel, keeping the channel companion across a suspension.
 */
public final class ReminderChannelContinuation extends ContinuationImpl {
    public ReminderChannel.Companion companion;
    public final SyncSettings outer;
    public Object result;
    public int label;

    public ReminderChannelContinuation(SyncSettings syncSettings, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = syncSettings;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume so chooseChannel continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getReminderChannel(this);
    }
}
