/*
 * Registers and looks up services by name over Binder, using a Binder-side stub and a client
 * proxy. A caller turns an IBinder into this interface with asInterface. That returns the object
 * itself when the binder lives in this process and otherwise wraps it in ServiceManagerProxy. The
 * proxy writes the interface token and name into a Parcel, sends it with a transaction code, then
 * reads back an exception marker and, for getService, a binder. onTransact reads those values in
 * the same order and calls the concrete addService or getService.
 */
package app.ipc.servicebinder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.bridge.Strings;

public interface IServiceManager extends IInterface {
  
  void addService(String name) throws RemoteException;
  IBinder getService(String name) throws RemoteException;
  
  public static abstract class ServiceManagerStub extends Binder implements IServiceManager {
    
    /**
     * The proxy's token, the check in onTransact and the local-interface lookup all use this
     * descriptor, so they must agree or enforceInterface rejects the call.
     */
    private static final String DESCRIPTOR = Strings.decode("");
    /**
     * Proxy and onTransact must use the same codes; they start at 1, the value of
     * FIRST_CALL_TRANSACTION.
     */
    private static final int TRANSACTION_addService = 1;
    private static final int TRANSACTION_getService = 2;
    
    public ServiceManagerStub() {
      attachInterface(this, DESCRIPTOR);
    }
    
    public static IServiceManager asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // queryLocalInterface is non-null only for a binder attached in this process, so
      // same-process callers skip parceling entirely.
      if ((iin != null) && (iin instanceof IServiceManager)) {
        return (IServiceManager) iin;
      }
      
      return new ServiceManagerProxy(obj);
    }

		@Override
		public IBinder asBinder() {
			return this;
		}
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        // Lets a remote caller ask for the descriptor; the request carries no token, so nothing is
        // enforced.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_addService: {
          // Throws SecurityException if the token the proxy wrote differs from DESCRIPTOR.
          data.enforceInterface(DESCRIPTOR);
          String arg0 = data.readString();
          addService(arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getService: {
          data.enforceInterface(DESCRIPTOR);
          String arg0 = data.readString();
          IBinder result = getService(arg0);
          reply.writeNoException();
          // Written after the no-exception marker to match the proxy's
          // readException-then-readStrongBinder order; a null result round-trips as null.
          reply.writeStrongBinder(result);
          return true;
        }
      }
      // Unknown codes fall back to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }
    
    public static final class ServiceManagerProxy implements IServiceManager {
      
      public IBinder remote;
      
      public ServiceManagerProxy(IBinder remote) {
        this.remote = remote;
      }
      
      @Override
      public final IBinder asBinder() {
        return remote;
      }
      
      @Override
      public final void addService(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(name);
          remote.transact(TRANSACTION_addService, data, reply, 0);
          // Rethrows on the caller's side any exception the stub reported through the reply.
          reply.readException();
        } finally {
          // Both parcels go back to the pool even when transact or readException throws.
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final IBinder getService(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(name);
          remote.transact(TRANSACTION_getService, data, reply, 0);
          reply.readException();
          return reply.readStrongBinder();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
