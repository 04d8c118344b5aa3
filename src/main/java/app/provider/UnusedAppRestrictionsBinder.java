/*
 * Receives binder calls for RestrictionsInterface and hands the caller's callback to the backport
 * service. Transaction code 1 reads a callback binder. If the binder lives in this process it uses
 * the local RestrictionsCallback, and otherwise it wraps the binder in a RestrictionsProxy. The
 * callback then goes to service.a. Other codes fall through to Binder's own handling.
 */
package app.provider;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService;

import restrictions.RestrictionsCallback;
import restrictions.RestrictionsInterface;
import restrictions.RestrictionsProxy;

public final class UnusedAppRestrictionsBinder 
extends Binder 
implements RestrictionsInterface {

    public final UnusedAppRestrictionsBackportService service;

    public UnusedAppRestrictionsBinder(final UnusedAppRestrictionsBackportService service) {
        super();
        this.service = service;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, final Parcel data, final Parcel reply, int flags)
    throws RemoteException {
        RestrictionsCallback callback;
        String descriptor = DESCRIPTOR;

        // Only codes from 1 through 16777215 must carry this interface's descriptor token;
        // enforceInterface throws SecurityException when the token doesn't match.
        if (code >= 1 
        && code <= 16777215) {
            data.enforceInterface(descriptor);
        }

        // This code lies outside the enforced range, so it is answered with the descriptor alone
        // and no interface check.
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }

        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }

        IBinder binder = data.readStrongBinder();
        if (binder == null) {
            callback = null;
        } else {
            // A local object implementing RestrictionsCallback is used directly; any other binder
            // is reached through a proxy holding it as remote.
            final IInterface queriedInterface = binder.queryLocalInterface(RestrictionsCallback.DESCRIPTOR);
            if (queriedInterface != null && queriedInterface instanceof RestrictionsCallback) {
                callback = (RestrictionsCallback) queriedInterface;
            } else {
                final RestrictionsProxy proxy = new RestrictionsProxy();
                proxy.remote = binder;
                callback = proxy;
            }
        }

        // A null binder gives no callback, and the call still reports success without reaching the
        // service.
        if (callback == null) {
            return true;
        }

        service.a(callback);
        return true;
    }

}
