/*
 * Passes a remote binder, descriptor and transaction code to BinderProxy and exposes it as
 * Language.
 */
package app.ipc;

import android.os.IBinder;

import binder.BinderProxy;

public final class ServiceProxy extends BinderProxy implements Language {
    public ServiceProxy(IBinder remote, String descriptor, int transactionCode) {
        super(remote, descriptor, transactionCode);
    }
}
