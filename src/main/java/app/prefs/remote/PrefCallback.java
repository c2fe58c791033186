/*
 * Binder interface through which one change notification, a preference name and a key, is
 * delivered across processes. Stub.asInterface returns the local implementation when the binder
 * lives in the same process and otherwise wraps it in RemoteProxy. RemoteProxy parcels both
 * strings and sends transaction 1, and Stub.onTransact on the receiving side reads them in the
 * same order and calls onChanged.
 */
package app.prefs.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.bridge.Strings;

public interface PrefCallback extends IInterface
{
    void onChanged(String prefName, String key) throws RemoteException;

    public static abstract class Stub extends Binder implements PrefCallback
    {
        public static final String DESCRIPTOR = Strings.decode("");

        public static PrefCallback asInterface(IBinder obj)
        {
            if ((obj == null))
            {
                return null;
            }
            // A local interface means caller and implementation share a process, so calls go
            // direct without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof PrefCallback)))
            {
                return ((PrefCallback) iin);
            }
            return new RemoteProxy(obj);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // There is only one method, so any other code falls to Binder's default handling; the
            // proxy's code 1 equals FIRST_CALL_TRANSACTION.
            if (code != FIRST_CALL_TRANSACTION)
                return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            // Arguments are read in the order the proxy writes them: name, then key.
            onChanged(data.readString(), data.readString());
            reply.writeNoException();
            return true;
        }


        public static final class RemoteProxy implements PrefCallback
        {
            public IBinder mRemote;

            public RemoteProxy(IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public final IBinder asBinder()
            {
                return mRemote;
            }

            @Override
            public final void onChanged(String prefName, String key) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(Strings.decode(""));
                    _data.writeString(prefName);
                    _data.writeString(key);
                    // Flags 0 make this a blocking call; readException then rethrows any exception
                    // reported by the remote side.
                    mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    // The pooled parcels are returned even when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
