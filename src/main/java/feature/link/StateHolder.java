/*
 * Holds one fixed DeviceKeyStore reference, set at construction.
 */
package feature.link;

import app.keys.DeviceKeyStore;

public final class StateHolder {
    public final DeviceKeyStore state;

    public StateHolder(DeviceKeyStore state) {
        this.state = state;
    }
}
