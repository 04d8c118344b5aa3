/*
 * Binder interface of the custom tabs service. Each method stands for one remote call and may
 * throw RemoteException when the transaction fails.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import s.g_2;

public interface CustomTabsService extends IInterface {
    String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');

    boolean newSession(g_2 reporter) throws RemoteException;

    boolean warmup() throws RemoteException;

    boolean mayLaunchUrl(CustomTabsCallback callback, Uri uri, Bundle filter) throws RemoteException;

    /**
     * Unlike the other calls, which return booleans, this one returns an integer result.
     */
    int postMessage(CustomTabsCallback callback, String string, Bundle bundle) throws RemoteException;

    boolean validateRelationship(CustomTabsCallback callback, Uri uri) throws RemoteException;
}
