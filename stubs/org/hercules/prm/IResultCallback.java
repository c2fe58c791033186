package org.hercules.prm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the permission proxy SDK `org.hercules.prm` (no registry serves it): the callback that
 * hears the result of one request, in-process only (the members the app calls).
 */
public interface IResultCallback extends IInterface {
    void accept(String[] granted) throws RemoteException;

    void deny(String[] denied) throws RemoteException;

    abstract class Stub extends Binder implements IResultCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
