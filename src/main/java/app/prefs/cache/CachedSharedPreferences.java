/*
 * Wraps a platform SharedPreferences with an in-memory cache so that edits are visible to readers
 * as soon as commit() or apply() is called, before they reach storage. Each cache entry holds a
 * value and a count of writes still pending for that key. A removed key is marked by storing the
 * outer instance itself as its value. Reads check the cache first and fall back to the underlying
 * preferences only while the dirty flag is false. The dirty flag is set once an editor's clear()
 * has been applied to the cache. apply() queues the storage write on a shared executor, and the
 * key's count is released after the value is handed over.
 */
package app.prefs.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didiglobal.booster.instrument.ShadowExecutors;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.bridge.Strings;

/**
 * 一个带有缓存能力的SharedPreferences
 */
public class CachedSharedPreferences implements SharedPreferences {

    /**
     * Shared by every instance; it runs the background jobs queued by CachedEditor.apply().
     */
    public static final Executor WRITE_EXECUTOR = ShadowExecutors.newOptimizedSingleThreadExecutor(Strings.decode(""));
    /**
     * Registry of instances keyed by preference name only. Weak references let an unused instance
     * be collected and rebuilt later.
     */
    public static final HashMap<String, WeakReference<SharedPreferences>> sInstances = new HashMap<>(5);

    /**
     * SharedPreferences的底层实例
     */
    public final SharedPreferences delegate;
    /**
     * Key to latest written value plus pending-write count. Values are never the raw null;
     * removals are stored as this instance.
     */
    public final ConcurrentHashMap<String, CacheEntry> cache = new ConcurrentHashMap<>(10);
    /**
     * True after an editor's clear() has reached the cache. Until the next commit or background
     * write resets it, reads treat the cache as the whole content and ignore the underlying
     * preferences.
     */
    public final AtomicBoolean dirty = new AtomicBoolean(false);
    /**
     * Monitor for CachedEditor.applyPending. The cache helpers below lock on this instance
     * instead.
     */
    public final Object lock = new Object();
    public final String name;
    public final Context context;

    /**
     * Prefers the application context when one exists, so the instance holds the long-lived
     * context rather than the caller's.
     */
    public CachedSharedPreferences(Context context, String name, int mode) {
        Context cx = context.getApplicationContext();
        if (cx == null) {
            cx = context;
        }
        this.context = cx;
        this.name = name;
        this.delegate = this.context.getSharedPreferences(name, mode);
    }

    public static Executor getWriteExecutor() {
        return WRITE_EXECUTOR;
    }

    public static SharedPreferences getInstance(Context context, String name) {
        return getInstance(context, name, Context.MODE_PRIVATE);
    }

    /**
     * Returns the registered instance for the name if it is still reachable; otherwise it builds
     * and registers a new one. The mode only matters when a new instance is created.
     */
    public static SharedPreferences getInstance(Context context, String name, int mode) {
        if (context == null || TextUtils.isEmpty(name)) {
            new IllegalArgumentException(Strings.decode(""));
        }
        Context cx = context.getApplicationContext();
        if (cx == null) {
            cx = context;
        }
        // Locking the registry keeps two callers from building separate instances for the same
        // name.
        synchronized (sInstances) {
            WeakReference<SharedPreferences> reference = sInstances.get(name);
            SharedPreferences sp = reference != null ? reference.get() : null;
            if (sp == null) {
                sp = new CachedSharedPreferences(cx, name, mode);
                sInstances.put(name, new WeakReference<>(sp));
            }
            return sp;
        }
    }

    @Override
    public boolean contains(String key) {
        // A cached key counts as present unless its value is the removal marker.
        boolean contains = this.cache.containsKey(key);
        if (contains) { // 缓存中优先于SharedPreferences
            if (this.getCachedValue(key) == this) { // 该key已被删除
                return false;
            }
            contains = true;
        }
        // When dirty, a key absent from the cache is reported missing even if storage still holds
        // it.
        return this.dirty.get() ? contains : contains || this.delegate.contains(key);
    }

    @Override
    public Editor edit() {
        return new CachedEditor();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, ?> getAll() {
        // After a clear, only the cached entries make up the content. Removal markers are stripped
        // from the copy.
        if (this.dirty.get()) {
            final Map<String, Object> cached = this.snapshotCache();
            cached.values().removeAll(Collections.singleton(this)); // removed keys
            return cached;
        }
        // Storage values are loaded first and then overwritten by cached ones, so pending edits
        // win. Keys marked removed are then dropped.
        final Map<String, Object> all = new ConcurrentHashMap<>((Map<String, Object>) this.delegate.getAll());

        all.putAll(this.snapshotCache());
        all.values().removeAll(Collections.singleton(this)); // removed keys

        return all;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        // Same pattern in every typed getter: a non-null result from the cache is final, and null
        // means "not cached, ask storage".
        Boolean cached = this.getCachedOrDefault(key, defValue);
        return cached != null ? cached : this.delegate.getBoolean(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        Float cached = this.getCachedOrDefault(key, defValue);
        return cached != null ? cached : this.delegate.getFloat(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        Integer cached = this.getCachedOrDefault(key, defValue);
        return cached != null ? cached : this.delegate.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        Long cached = this.getCachedOrDefault(key, defValue);
        return cached != null ? cached : this.delegate.getLong(key, defValue);
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        String cached = this.getCachedOrDefault(key, defValue);
        return cached != null ? cached : this.delegate.getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        Set<String> cached = this.getCachedOrDefault(key, defValues);
        return cached != null ? cached : this.delegate.getStringSet(key, defValues);
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        this.delegate.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        this.delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Returns null both for an absent key and for an entry without a value, so callers cannot tell
     * these cases apart.
     */
    public final synchronized Object getCachedValue(String key) {
        if (this.cache.containsKey(key)) {
            CacheEntry entry = this.cache.get(key);
            return entry != null ? entry.value : null;
        } else {
            return null;
        }
    }

    /**
     * Removal marker gives the default. When dirty, an uncached key also gives the default, so
     * storage is skipped. When clean, an uncached key gives null, which signals the getter to read
     * storage. The cast is unchecked, so a stored type other than the requested one surfaces at
     * the caller.
     */
    @SuppressWarnings("unchecked")
    public final <T> T getCachedOrDefault(String key, T defVal) {
        Object cached = this.getCachedValue(key);
        if (this.equals(cached)) {
            return defVal;
        }
        return this.dirty.get() ? (cached != null ? (T) cached : defVal) : (T) cached;
    }

    /**
     * Undoes one putCached. Example: two apply() calls on "a" raise the count to 2. The first
     * background write lowers it to 1, and the second removes the entry, so reads then go to
     * storage.
     */
    public final synchronized void releaseCached(String key) {
        if (this.cache.containsKey(key)) {
            if (this.cache.get(key).refCount <= 1) {
                this.cache.remove(key);
            } else {
                CacheEntry entry = this.cache.get(key);
                this.cache.put(key, new CacheEntry(--entry.refCount, entry.value));
            }
        }
    }

    /**
     * 放进本地缓存，增加引用计数
     */
    public final synchronized void putCached(String key, Object val) {
        // Replaces the value with the newest one and adds one to the count of pending writes for
        // the key.
        if (this.cache.containsKey(key)) {
            CacheEntry entry = this.cache.get(key);
            entry.refCount++;
            this.cache.put(key, new CacheEntry(entry.refCount, val));
        } else {
            this.cache.put(key, new CacheEntry(1, val));
        }
    }

    public final synchronized void clearCache() {
        if (this.cache.isEmpty()) {
            return;
        }
        this.cache.clear();
    }

    /**
     * Copies the values under this instance's lock, so callers can change the copy without
     * touching the cache.
     */
    public final synchronized Map<String, Object> snapshotCache() {
        Map<String, Object> entrys = new ConcurrentHashMap<>(this.cache.size());
        for (Map.Entry<String, CacheEntry> e : this.cache.entrySet()) {
            entrys.put(e.getKey(), e.getValue().value);
        }
        return entrys;
    }

    /**
     * Value plus the number of pending writes that still reference it.
     */
    public static class CacheEntry {
        public Object value;
        public int refCount = 0;

        public CacheEntry(int refCount, Object val) {
            this.refCount = refCount;
            this.value = val;
        }
    }

    /**
     * Each change is recorded twice: in pending, which feeds the cache, and in an editor of the
     * underlying preferences, which feeds storage.
     */
    public final class CachedEditor implements Editor {

        /**
         * Key to new value, or to the outer instance when the key is to be removed.
         */
        public final Map<String, Object> pending = new HashMap<>();
        public Editor delegateEditor = null;
        public boolean cleared = false;

        public CachedEditor() {
            this.delegateEditor = delegate.edit();
        }

        @Override
        public synchronized Editor clear() {
            this.cleared = true;
            this.pending.clear();
            this.delegateEditor.clear();
            return this;
        }

        @Override
        public synchronized boolean commit() {
            // Pending is copied before being cleared, so the release loop below still knows which
            // keys to release.
            Map<String, Object> changes = new HashMap<>(this.pending);

            this.applyPending(changes);
            this.pending.clear();

            // Storage is written synchronously. The cache was updated first, so readers never see
            // the old value in between.
            boolean sync = this.delegateEditor.commit();
            // 标记为clean
            this.cleared = false;
            dirty.set(false);

            // Each committed key drops one pending-write count; the entry leaves the cache when no
            // writes remain.
            for (String key : changes.keySet()) {
                releaseCached(key);
            }
            return sync;
        }

        @Override
        public synchronized Editor putBoolean(String key, boolean value) {
            // Every put method records the value in pending and in the storage editor; nothing is
            // visible to readers until commit() or apply().
            this.pending.put(key, value);
            this.delegateEditor.putBoolean(key, value);
            return this;
        }

        @Override
        public synchronized Editor putFloat(String key, float value) {
            this.pending.put(key, value);
            this.delegateEditor.putFloat(key, value);
            return this;
        }

        @Override
        public synchronized Editor putInt(String key, int value) {
            this.pending.put(key, value);
            this.delegateEditor.putInt(key, value);
            return this;
        }

        @Override
        public synchronized Editor putLong(String key, long value) {
            this.pending.put(key, value);
            this.delegateEditor.putLong(key, value);
            return this;
        }

        @Override
        public synchronized Editor putString(String key, @Nullable String value) {
            this.pending.put(key, value);
            this.delegateEditor.putString(key, value);
            return this;
        }

        @Override
        public synchronized Editor putStringSet(String key, @Nullable Set<String> values) {
            this.pending.put(key, values);
            this.delegateEditor.putStringSet(key, values);
            return this;
        }

        @Override
        public synchronized Editor remove(String key) {
            // Drops a put made earlier through this editor. Otherwise it records the removal
            // marker so that cache reads treat the key as absent.
            if (this.pending.containsKey(key)) {
                this.pending.remove(key);
            } else {
                this.pending.put(key, CachedSharedPreferences.this);
            }
            this.delegateEditor.remove(key);
            return this;
        }

        @Override
        public synchronized void apply() {
            // Snapshot of the keys to replay later, since pending is cleared right after.
            final Map<String, Object> changes = new HashMap<>(this.pending);

            this.applyPending(changes);
            this.pending.clear();

            /*
             * 异步提交到底层SharedPreferences
             */
            Runnable job = new Runnable() {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    // 标记为clean
                    dirty.set(false);

                    for (Map.Entry<String, Object> e : changes.entrySet()) {
                        String key = e.getKey();
                        // The value is read again from the cache rather than from the snapshot, so
                        // the latest write for the key is the one stored.
                        Object val = getCachedValue(key);
                        // 重放时，如果此时pending数据已被commit、清空，
                        // 则缓存中没有这个key。
                        if (val == null) {
                            continue;
                        }
                        if (val instanceof String) {
                            delegateEditor.putString(key, (String) val);
                        } else if (val instanceof Integer) {
                            delegateEditor.putInt(key, (Integer) val);
                        } else if (val instanceof Boolean) {
                            delegateEditor.putBoolean(key, (Boolean) val);
                        } else if (val instanceof Float) {
                            delegateEditor.putFloat(key, (Float) val);
                        } else if (val instanceof Long) {
                            delegateEditor.putLong(key, (Long) val);
                        } else if (val instanceof Set) {
                            delegateEditor.putStringSet(key, (Set<String>) val);
                        } else if (val instanceof CachedSharedPreferences) {
                            // The removal marker becomes a real removal in storage.
                            delegateEditor.remove(key);
                        }
                        releaseCached(key);
                    }
                    // One synchronous commit on the executor thread covers all keys of this apply.
                    delegateEditor.commit();
                }
            };
            getWriteExecutor().execute(job);
        }

        /**
         * Moves a batch of edits into the cache; both commit() and apply() call it before any
         * storage write.
         */
        public final void applyPending(Map<String, Object> changes) {
            synchronized (lock) {
                // A pending clear drops every cached entry and sets dirty, so reads stop falling
                // back to storage, which is about to be wiped.
                if (this.cleared) { // clean before
                    clearCache();
                    this.cleared = false;
                    dirty.set(true); // 标记为脏
                }
                // 把变化应用到缓存
                for (Map.Entry<String, Object> e : changes.entrySet()) {
                    String k = e.getKey();
                    Object v = e.getValue();
                    // Null values are stored as the removal marker, since they mean the key should
                    // disappear.
                    if (v == this || v == null) { // 删除
                        putCached(k, CachedSharedPreferences.this);
                    } else {
                        putCached(k, v);
                    }
                }
            }
        }
    }
}
