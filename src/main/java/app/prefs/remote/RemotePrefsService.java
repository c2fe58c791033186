/*
 * Serves SharedPreferences to other processes over Binder. Each get, put, remove, clear and
 * contains call is passed straight to SharedPrefsHelper with the application context, while getAll
 * packs a whole file into one CursorWindow blob. Change notifications fan out to remote
 * PrefCallbacks: listeners maps prefName+key to a PrefListener holding a RemoteCallbackList. Every
 * change to that map runs on the main looper, posted through handler when called from a binder
 * thread, so the plain HashMap is only touched from one thread.
 */
package app.prefs.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteCallbackList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.bridge.Strings;

public class RemotePrefsService extends IStore.Stub
{
    /**
     * Static, so it reports that at least one instance has been built in this process; nothing
     * here resets it.
     */
    public static boolean initialized;

    public final Context context;
    public Handler handler;
    /**
     * Keys are prefName concatenated with key, e.g. prefName "user" and a null key give
     * "usernull". The map also keeps each listener strongly reachable, which matters because
     * SharedPreferences holds registered listeners only weakly.
     */
    public final HashMap<String, PrefListener> listeners = new HashMap<>();

    public RemotePrefsService(Context context)
    {
        Context appContext = context.getApplicationContext();
        // Holds the application context when one exists, otherwise the context passed in.
        this.context = appContext != null ? appContext : context;
        initialized = true;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Forwards changes in one preferences file to the remote callbacks registered for one key, or
     * for every key when key is null.
     */
    public static final class PrefListener implements SharedPreferences.OnSharedPreferenceChangeListener
    {
        public final String prefName;
        public final String key;
        public final RemoteCallbackList<PrefCallback> callbacks = new RemoteCallbackList<>();

        public PrefListener(String prefName, String key)
        {
            this.prefName = prefName;
            this.key = key;
        }

        @Override
        public final void onSharedPreferenceChanged(SharedPreferences prefs, String key)
        {
            if (this.key == null || this.key.equals(key))
            {
                // beginBroadcast snapshots the live callbacks, with those from dead processes
                // already dropped, and must be paired with finishBroadcast.
                final int count = callbacks.beginBroadcast();
                for (int i=0; i<count; i++)
                    try
                    {
                        // A failing callback is skipped so the rest still get notified.
                        callbacks.getBroadcastItem(i).onChanged(prefName, key);
                    }
                    catch (Exception ignored)
                    {
                    }
                callbacks.finishBroadcast();

                // no callbacks left, stop listening
                if (count == 0) prefs.unregisterOnSharedPreferenceChangeListener(this);
            }
        }
    }

    @Override
    public int getInt(String prefName, String key, int defaultValue)
    {
        return SharedPrefsHelper.getInt(this.context, prefName, key, defaultValue);
    }

    @Override
    public CursorWindow getAll(String prefName)
    {
        // Returns null for a missing or empty file. Otherwise only String, Integer, Long, Float,
        // Boolean, List and Set values are packed, null keys or values are skipped, and a Set
        // becomes an ArrayList so it can travel as a string list.
        Map<String, ?> all = SharedPrefsHelper.getAll2(this.context, prefName);
        if (all != null && !all.isEmpty())
        {
            Bundle b = new Bundle();
            final Set<? extends Map.Entry<String, ?>> entries = all.entrySet();
            for (Map.Entry<String, ?> entry : entries)
            {
                String k = entry.getKey();
                Object v = entry.getValue();
                if (v == null || k==null) continue;
                if (v instanceof String)
                {
                    b.putString(k, (String) v);
                }
                else if (v instanceof Integer)
                {
                    b.putInt(k, (Integer)v);
                }
                else if (v instanceof Long)
                {
                    b.putLong(k, (Long)v);
                }
                else if (v instanceof Float)
                {
                    b.putFloat(k, (Float)v);
                }
                else if (v instanceof Boolean)
                {
                    b.putBoolean(k, (Boolean)v);
                }
                else if (v instanceof List)
                {
                    final List<String> vl = (List<String>) v;
                    b.putStringArrayList(k, new ArrayList<String>(vl));
                }
                else if (v instanceof Set)
                {
                    final List<String> vs = new ArrayList<>();
                    vs.addAll((Set<String>)v);
                    b.putStringArrayList(k, new ArrayList<String>(vs));
                }
            }
            // The Bundle is marshalled to raw bytes so the whole file fits in one cell; the reader
            // must unmarshall the blob and read it back as a Bundle.
            Parcel data = Parcel.obtain();
            b.writeToParcel(data, 0);
            final byte[] raw = data.marshall();
            data.recycle();


            // the parceled bundle goes back as a single blob
            CursorWindow cursorWindow = new CursorWindow(Strings.decode("Lw=="));

            // One column and one allocated row: the blob goes into row 0, column 0.
            cursorWindow.setNumColumns(1);
            cursorWindow.allocRow();

            cursorWindow.putBlob(raw, 0, 0);
            return cursorWindow;
        }
        return null;
    }

    @Override
    public float getFloat(String prefName, String key, float defValue)
    {
        return SharedPrefsHelper.getFloat(context, prefName, key, defValue);
    }

    @Override
    public void putFloat(String prefName, String key, float value)
    {
        SharedPrefsHelper.putFloat(context, prefName, key, value);
    }

    @Override
    public List<String> getStringList(String prefName, String key)
    {
        // Returns null both when the key is missing and when the stored set is empty; list order
        // follows the set's iteration order.
        Set<String> stringSet = SharedPrefsHelper.getStringSet2(this.context, prefName, key);
        if (stringSet != null && !stringSet.isEmpty())
        {
            final List<String> arrayList = new ArrayList<>();
            arrayList.addAll(stringSet);
            return arrayList;
        }
        return null;
    }

    @Override
    public void putBundle(String prefName, Bundle bundle)
    {
        SharedPrefsHelper.putBundle(context, prefName, bundle);
    }

    @Override
    public void putStringList(String prefName, String key, List<String> list)
    {
        // Stored as a set, so duplicates collapse and order is lost; a null list makes addAll
        // throw NullPointerException.
        final Set<String> set = new HashSet<>();
        set.addAll(list);
        SharedPrefsHelper.putStringSet(context, prefName, key, set);
    }

    @Override
    public void clear(String prefName)
    {
        SharedPrefsHelper.clear(context, prefName);
    }

    @Override
    public void putAll(String prefName, Map values)
    {
        SharedPrefsHelper.putAll(this.context, prefName, values);
    }

    @Override
    public void registerListener(String prefName, PrefCallback callback)
    {
        // Removes callback from the whole-file listener (null key), on the main thread.
        unregisterOnMain(prefName, null, callback);
    }

    @Override
    public void putListener(String prefName, String key, PrefCallback callback)
    {
        // Removes callback from the listener for this one key, on the main thread.
        unregisterOnMain(prefName, key, callback);
    }

    @Override
    public void remove(String prefName, String key)
    {
        SharedPrefsHelper.remove(context, prefName, key);
    }

    @Override
    public void putInt(String prefName, String key, int value)
    {
        SharedPrefsHelper.putInt(context, prefName, key, value);
    }

    @Override
    public long getLong(String prefName, String key, long defValue)
    {
        return SharedPrefsHelper.getLong(context, prefName, key, defValue);
    }

    @Override
    public void putLong(String prefName, String key, long value)
    {
        SharedPrefsHelper.putLong(context, prefName, key, value);
    }

    @Override
    public void putString(String prefName, String key, String value)
    {
        SharedPrefsHelper.putString(context, prefName, key, value);
    }

    @Override
    public boolean getBoolean(String prefName, String key, boolean defValue)
    {
        return SharedPrefsHelper.getBoolean(context, prefName, key, defValue);
    }

    @Override
    public void putBoolean(String prefName, String key, boolean value)
    {
        SharedPrefsHelper.putBoolean(context, prefName, key, value);
    }

    @Override
    public boolean contains(String prefName, String key)
    {
        return SharedPrefsHelper.contains(context, prefName, key);
    }

    @Override
    public String getString(String prefName, String key, String defaultValue)
    {
        return SharedPrefsHelper.getString(this.context, prefName, key, defaultValue);
    }

    @Override
    public void register(String prefName, String key, PrefCallback callback)
    {
        // Adds callback for this one key, on the main thread.
        registerOnMain(prefName, key, callback);
    }

    public final void unregisterOnMain(final String prefName, final String key, final PrefCallback callback)
    {
        // On the main thread the removal runs at once; otherwise it is posted, so the caller
        // returns before the callback is actually removed.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            unregister(prefName, key, callback);
        }
        else
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    invokeUnregister(RemotePrefsService.this, prefName, key, callback);
                }
            });
        }
    }

    public final void unregister(String prefName, String key, PrefCallback callback)
    {
        // fullKey must be built exactly as in registerNow, or the listener is not found.
        if (callback == null) return;
        final String fullKey = prefName + key;
        PrefListener listener = this.listeners.get(fullKey);
        if (listener == null) return;
        listener.callbacks.unregister(callback);
        // beginBroadcast is used only to count the remaining live callbacks; when none remain, the
        // listener is detached from the file and dropped from the map. finishBroadcast must follow
        // in either branch.
        if (listener.callbacks.beginBroadcast() == 0)
        {
            this.context.getSharedPreferences(prefName, Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(listener);
            this.listeners.remove(fullKey);
        }
        listener.callbacks.finishBroadcast();
    }

    @Override
    public void register(String prefName, PrefCallback callback)
    {
        // A null key makes this callback hear every key of the file.
        registerOnMain(prefName, null, callback);
    }

    public final void registerOnMain(final String prefName, final String key, final PrefCallback callback)
    {
        // Same threading rule as unregisterOnMain: a caller off the main thread returns before the
        // callback is registered.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            registerNow(prefName, key, callback);
        }
        else
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    invokeRegister(RemotePrefsService.this, prefName, key, callback);
                }
            });
        }
    }

    public final void registerNow(String prefName, String key, PrefCallback callback)
    {
        if (callback == null) return;
        final String fullKey = prefName + key;
        PrefListener listener = this.listeners.get(fullKey);
        // One PrefListener per fullKey, so later callbacks for the same key share it.
        if (listener == null)
        {
            listener = new PrefListener(prefName, key);
            this.listeners.put(fullKey, listener);
        }
        // Runs on every call; registering a listener already registered on the same preferences
        // adds nothing, so each change still reaches it once.
        this.context.getSharedPreferences(prefName, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(listener);
        listener.callbacks.register(callback);
    }

    /**
     * Static bridge the posted runnable uses to reach registerNow on the given service.
     */
    public static void invokeRegister(RemotePrefsService service, String prefName, String key, PrefCallback callback)
    {
        service.registerNow(prefName, key, callback);
    }

    /**
     * Static bridge the posted runnable uses to reach unregister on the given service.
     */
    public static void invokeUnregister(RemotePrefsService service, String prefName, String key, PrefCallback callback)
    {
        service.unregister(prefName, key, callback);
    }
}
