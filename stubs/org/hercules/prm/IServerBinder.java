package org.hercules.prm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the permission proxy SDK `org.hercules.prm` (no registry serves it): the proxy service's
 * interface, in-process only (the members the app calls).
 */
public interface IServerBinder extends IInterface {
    void registerCallback(long key, IResultCallback callback) throws RemoteException;

    void requestpermission(long key, String[] permissions) throws RemoteException;

    abstract class Stub extends Binder implements IServerBinder {
        private static final String DESCRIPTOR = "org.hercules.prm.IServerBinder";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IServerBinder asInterface(IBinder binder) {
            return binder == null ? null : (IServerBinder) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
