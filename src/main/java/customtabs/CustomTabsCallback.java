/*
 * Binder interface for callbacks that a custom tabs client receives, identified by its descriptor
 * string.
 */
package customtabs;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface CustomTabsCallback extends IInterface {
    /**
     * The descriptor is built at class load by replacing each $ with a dot.
     */
    String DESCRIPTOR = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');

    void messageChannelReady(Bundle bundle) throws RemoteException;

    void postMessage(String str, Bundle bundle) throws RemoteException;
}
