package app.data.prefs;

import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State holder for isWindowAdjustmentDisabled; key keeps the key across the suspension point.
 */
public final class PreferenceKeyContinuation extends ContinuationImpl {
    public Preferences.Key key;
    public final SyncSettings outer;
    public Object result;
    public int label;

    public PreferenceKeyContinuation(SyncSettings syncSettings, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = syncSettings;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Null is passed because the real argument is restored from this continuation's saved
        // state.
        return this.outer.isWindowAdjustmentDisabled(null, this);
    }
}
