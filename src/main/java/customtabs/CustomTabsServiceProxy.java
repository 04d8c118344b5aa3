/*
 * Client-side proxy that turns each CustomTabsService call into one binder transaction on the held
 * IBinder. Every method follows the same steps: obtain request and reply parcels, write the
 * interface token and arguments, transact with a fixed code, rethrow any remote exception from the
 * reply, read the result, and recycle both parcels in finally. Calls pass flags 0, so each one
 * blocks until the reply arrives. The binder field has to be assigned before any call.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import s.g_2;

public final class CustomTabsServiceProxy implements CustomTabsService {
    /**
     * No constructor sets this field, so it is assigned from outside.
     */
    public IBinder binder;

    @Override
    final public IBinder asBinder() {
        return binder;
    }

    @Override
    final public boolean warmup() throws RemoteException {
        Parcel p = Parcel.obtain();
        Parcel q = Parcel.obtain();
        try {
            p.writeInterfaceToken(DESCRIPTOR);
            // warmup sends a single long argument of 0 after the token.
            p.writeLong(0L);
            binder.transact(2, p, q, 0);
            // readException rethrows an exception that the remote side wrote into the reply,
            // before the result is read.
            q.readException();
            // Booleans come back as ints, and any nonzero value means true.
            return q.readInt() != 0;
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            q.recycle();
            p.recycle();
        }
    }

    @Override
    final public boolean newSession(g_2 notifyer) throws RemoteException {
        Parcel p = Parcel.obtain();
        Parcel q = Parcel.obtain();
        try {
            p.writeInterfaceToken(DESCRIPTOR);
            // writeStrongInterface writes the callback's binder, or null when the argument is
            // null.
            p.writeStrongInterface(notifyer);
            binder.transact(3, p, q, 0);
            q.readException();
            return q.readInt() != 0;
        } finally {
            q.recycle();
            p.recycle();
        }
    }

    @Override
    public final boolean mayLaunchUrl(CustomTabsCallback reporter, Uri uri, Bundle bundle) throws RemoteException {
        Parcel p = Parcel.obtain();
        Parcel q = Parcel.obtain();
        try {
            p.writeInterfaceToken(DESCRIPTOR);
            p.writeStrongInterface(reporter);
            // The write order here fixes the wire layout: token, callback, uri, then bundle.
            a.a_2.n(p, uri, 0);
            a.a_2.n(p, bundle, 0);
            // Each method uses its own transaction code: 2 warmup, 3 newSession, 7
            // validateRelationship, 8 postMessage, 11 mayLaunchUrl. These codes must match what
            // the service side expects.
            binder.transact(11, p, q, 0);
            q.readException();
            return 0 != q.readInt();
        } finally {
            q.recycle();
            p.recycle();
        }
    }

    @Override
    public final int postMessage(CustomTabsCallback reporter, String messageString, Bundle data) throws RemoteException {
        Parcel p = Parcel.obtain();
        Parcel q = Parcel.obtain();
        try {
            p.writeInterfaceToken(DESCRIPTOR);
            p.writeStrongInterface(reporter);
            p.writeString(messageString);
            a.a_2.n(p, data, 0);
            binder.transact(8, p, q, 0);
            q.readException();
            // The reply int is returned unchanged instead of being turned into a boolean.
            return q.readInt();
        } finally {
            q.recycle();
            p.recycle();
        }
    }

    @Override
    public final boolean validateRelationship(CustomTabsCallback reporter, Uri originAsUri) throws RemoteException {
        Parcel p = Parcel.obtain();
        Parcel q = Parcel.obtain();
        try {
            p.writeInterfaceToken(DESCRIPTOR);
            p.writeStrongInterface(reporter);
            a.a_2.n(p, originAsUri, 0);
            binder.transact(7, p, q, 0);
            q.readException();
            return 0 != q.readInt();
        } finally {
            q.recycle();
            p.recycle();
        }
    }
}
