package app.data.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State holder for a suspended call to isDeviceNotificationEnabled; resuming re-enters it with this object.
 */
public final class SettingsContinuationA extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncSettings outer;

    public SettingsContinuationA(SyncSettings syncSettings, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = syncSettings;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells stepA it is being resumed rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.outer.isDeviceNotificationEnabled(this);
    }
}
