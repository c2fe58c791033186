package app.prefs.remote;

import android.database.CursorWindow;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

import app.bridge.Strings;

/**
 * The remote prefs store's binder interface: {@link RemotePrefsService} serves it, {@link RemotePrefs}
 * calls it. One transaction code per method; arguments and results travel as parcel values.
 */
public interface IStore extends IInterface
{
    String getString(String prefName, String key, String defaultValue) throws RemoteException;
    int getInt(String prefName, String key, int defaultValue) throws RemoteException;
    long getLong(String prefName, String key, long defValue) throws RemoteException;
    float getFloat(String prefName, String key, float defValue) throws RemoteException;
    boolean getBoolean(String prefName, String key, boolean defValue) throws RemoteException;
    List<String> getStringList(String prefName, String key) throws RemoteException;
    CursorWindow getAll(String prefName) throws RemoteException;
    boolean contains(String prefName, String key) throws RemoteException;
    void putString(String prefName, String key, String value) throws RemoteException;
    void putInt(String prefName, String key, int value) throws RemoteException;
    void putLong(String prefName, String key, long value) throws RemoteException;
    void putFloat(String prefName, String key, float value) throws RemoteException;
    void putBoolean(String prefName, String key, boolean value) throws RemoteException;
    void putStringList(String prefName, String key, List<String> list) throws RemoteException;
    void putBundle(String prefName, Bundle bundle) throws RemoteException;
    void putAll(String prefName, Map values) throws RemoteException;
    void remove(String prefName, String key) throws RemoteException;
    void clear(String prefName) throws RemoteException;
    void register(String prefName, PrefCallback callback) throws RemoteException;
    void register(String prefName, String key, PrefCallback callback) throws RemoteException;
    void registerListener(String prefName, PrefCallback callback) throws RemoteException;
    void putListener(String prefName, String key, PrefCallback callback) throws RemoteException;

    public static abstract class Stub extends Binder implements IStore
    {
        public static final String DESCRIPTOR = Strings.decode("");

        public Stub()
        {
            attachInterface(this, DESCRIPTOR);
        }

        public static IStore asInterface(IBinder obj)
        {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IStore) return (IStore) iin;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 21)
                return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            ClassLoader loader = getClass().getClassLoader();
            String p = data.readString();
            Object result = null;
            switch (code - FIRST_CALL_TRANSACTION)
            {
                case 0: result = getString(p, data.readString(), data.readString()); break;
                case 1: result = getInt(p, data.readString(), data.readInt()); break;
                case 2: result = getLong(p, data.readString(), data.readLong()); break;
                case 3: result = getFloat(p, data.readString(), data.readFloat()); break;
                case 4: result = getBoolean(p, data.readString(), data.readInt() != 0); break;
                case 5: result = getStringList(p, data.readString()); break;
                case 6: result = getAll(p); break;
                case 7: result = contains(p, data.readString()); break;
                case 8: putString(p, data.readString(), data.readString()); break;
                case 9: putInt(p, data.readString(), data.readInt()); break;
                case 10: putLong(p, data.readString(), data.readLong()); break;
                case 11: putFloat(p, data.readString(), data.readFloat()); break;
                case 12: putBoolean(p, data.readString(), data.readInt() != 0); break;
                case 13: putStringList(p, data.readString(), data.createStringArrayList()); break;
                case 14: putBundle(p, data.readBundle(loader)); break;
                case 15: putAll(p, data.readHashMap(loader)); break;
                case 16: remove(p, data.readString()); break;
                case 17: clear(p); break;
                case 18: register(p, PrefCallback.Stub.asInterface(data.readStrongBinder())); break;
                case 19: register(p, data.readString(), PrefCallback.Stub.asInterface(data.readStrongBinder())); break;
                case 20: registerListener(p, PrefCallback.Stub.asInterface(data.readStrongBinder())); break;
                default: putListener(p, data.readString(), PrefCallback.Stub.asInterface(data.readStrongBinder())); break;
            }
            reply.writeNoException();
            if (result instanceof CursorWindow) ((CursorWindow) result).writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            else if (code - FIRST_CALL_TRANSACTION == 6) reply.writeValue(null);
            else if (result != null) reply.writeValue(result);
            return true;
        }

        public static final class Proxy implements IStore
        {
            public final IBinder mRemote;

            public Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            /** Sends one call: the pref name, then each argument in order; returns the reply's value. */
            private Object call(int index, boolean cursor, String prefName, Object... args) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(prefName);
                    for (Object a : args)
                    {
                        if (a instanceof String || a == null) data.writeString((String) a);
                        else if (a instanceof Integer) data.writeInt((Integer) a);
                        else if (a instanceof Long) data.writeLong((Long) a);
                        else if (a instanceof Float) data.writeFloat((Float) a);
                        else if (a instanceof Boolean) data.writeInt((Boolean) a ? 1 : 0);
                        else if (a instanceof List) data.writeStringList((List<String>) a);
                        else if (a instanceof Bundle) data.writeBundle((Bundle) a);
                        else if (a instanceof Map) data.writeMap((Map) a);
                        else if (a instanceof PrefCallback) data.writeStrongBinder(((PrefCallback) a).asBinder());
                    }
                    mRemote.transact(FIRST_CALL_TRANSACTION + index, data, reply, 0);
                    reply.readException();
                    if (cursor) return reply.dataAvail() > 4 ? CursorWindow.CREATOR.createFromParcel(reply) : null;
                    return reply.dataAvail() > 0 ? reply.readValue(getClass().getClassLoader()) : null;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public String getString(String p, String k, String d) throws RemoteException { return (String) call(0, false, p, k, d); }
            @Override public int getInt(String p, String k, int d) throws RemoteException { return (Integer) call(1, false, p, k, d); }
            @Override public long getLong(String p, String k, long d) throws RemoteException { return (Long) call(2, false, p, k, d); }
            @Override public float getFloat(String p, String k, float d) throws RemoteException { return (Float) call(3, false, p, k, d); }
            @Override public boolean getBoolean(String p, String k, boolean d) throws RemoteException { return (Boolean) call(4, false, p, k, d); }
            @Override public List<String> getStringList(String p, String k) throws RemoteException { return (List<String>) call(5, false, p, k); }
            @Override public CursorWindow getAll(String p) throws RemoteException { return (CursorWindow) call(6, true, p); }
            @Override public boolean contains(String p, String k) throws RemoteException { return (Boolean) call(7, false, p, k); }
            @Override public void putString(String p, String k, String v) throws RemoteException { call(8, false, p, k, v); }
            @Override public void putInt(String p, String k, int v) throws RemoteException { call(9, false, p, k, v); }
            @Override public void putLong(String p, String k, long v) throws RemoteException { call(10, false, p, k, v); }
            @Override public void putFloat(String p, String k, float v) throws RemoteException { call(11, false, p, k, v); }
            @Override public void putBoolean(String p, String k, boolean v) throws RemoteException { call(12, false, p, k, v); }
            @Override public void putStringList(String p, String k, List<String> v) throws RemoteException { call(13, false, p, k, v); }
            @Override public void putBundle(String p, Bundle b) throws RemoteException { call(14, false, p, b); }
            @Override public void putAll(String p, Map v) throws RemoteException { call(15, false, p, v); }
            @Override public void remove(String p, String k) throws RemoteException { call(16, false, p, k); }
            @Override public void clear(String p) throws RemoteException { call(17, false, p); }
            @Override public void register(String p, PrefCallback c) throws RemoteException { call(18, false, p, c); }
            @Override public void register(String p, String k, PrefCallback c) throws RemoteException { call(19, false, p, k, c); }
            @Override public void registerListener(String p, PrefCallback c) throws RemoteException { call(20, false, p, c); }
            @Override public void putListener(String p, String k, PrefCallback c) throws RemoteException { call(21, false, p, k, c); }
        }
    }
}
