/*
 * Defines a cross-process callback by hand, in the shape of an AIDL stub: a Binder subclass whose
 * onTransact turns incoming transaction codes into calls on four abstract methods, and a nested
 * Proxy that turns those same calls back into transactions on a remote binder. The receiving side
 * subclasses ServiceCallback and passes the object itself as its binder. The sending side wraps
 * the binder it received with asInterface. Both sides must agree on DESCRIPTOR and the four codes,
 * and every call is synchronous.
 */
package com.cmcm.onews.service.preload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What the polling service (in the ":service" process) tells the permanent service: that it
 * started, stopped or restarted, and its sync progress. The permanent service hands out its own
 * implementation as a binder; asInterface turns a binder from the other process into a proxy.
 */
public abstract class ServiceCallback extends Binder implements IInterface {
    /**
     * Written as the interface token at the head of every request and checked by enforceInterface
     * on arrival; it is also the key under which queryLocalInterface finds a same-process object.
     */
    private static final String DESCRIPTOR = "com.cmcm.onews.service.preload.ServiceCallback";
    /**
     * The four codes are consecutive, and onTransact's range test treats START and RESTART as the
     * lowest and highest, so a new code must fall inside that range or the test must change.
     */
    static final int TRANSACTION_START = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_STOP = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_PROGRESS = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_RESTART = IBinder.FIRST_CALL_TRANSACTION + 3;

    public ServiceCallback() {
        // Registers this object under DESCRIPTOR, so a same-process asInterface returns it
        // directly and calls skip the parcel round trip.
        attachInterface(this, DESCRIPTOR);
    }

    public static ServiceCallback asInterface(IBinder binder) {
        // A null binder yields null. A same-process binder is returned as the object itself; any
        // other binder is wrapped in a new Proxy on each call.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ServiceCallback) {
            return (ServiceCallback) local;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract void onServiceStart() throws RemoteException;

    public abstract void onServiceStop() throws RemoteException;

    public abstract void onProgress(int progress) throws RemoteException;

    public abstract void onServiceRestart() throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes outside START..RESTART, such as the framework's own interface transaction, go to
        // Binder's default handling.
        if (code < TRANSACTION_START || code > TRANSACTION_RESTART) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case TRANSACTION_START:
                onServiceStart();
                break;
            case TRANSACTION_STOP:
                onServiceStop();
                break;
            case TRANSACTION_PROGRESS:
                onProgress(data.readInt());
                break;
            default:
                onServiceRestart();
                break;
        }
        // Writes the success marker that the proxy's readException expects to find first in the
        // reply.
        reply.writeNoException();
        return true;
    }

    /** Calls the callback of the other process through its binder. */
    private static class Proxy extends ServiceCallback {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void onServiceStart() throws RemoteException {
            call(TRANSACTION_START, 0);
        }

        @Override
        public void onServiceStop() throws RemoteException {
            call(TRANSACTION_STOP, 0);
        }

        @Override
        public void onProgress(int progress) throws RemoteException {
            call(TRANSACTION_PROGRESS, progress);
        }

        @Override
        public void onServiceRestart() throws RemoteException {
            call(TRANSACTION_RESTART, 0);
        }

        /**
         * Every call writes an int after the token, 0 for calls without an argument; only the
         * progress code reads it. Flags 0 makes transact wait until the remote method has run, and
         * readException rethrows an exception the remote side reported. Both parcels go back to
         * the pool in finally, whether or not transact fails.
         */
        private void call(int code, int value) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(value);
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
