/*
 * Wraps one shared MMKV key-value store behind typed get and put calls. The store lives in the
 * static mmkv field, which Companion.init fills after initializing the library with a Context.
 * Every other Companion method reads that field through getMmkv and throws NullPointerException
 * while it is still null, so init must run first. Keys, string values and string defaults are
 * null-checked through Kotlin's Intrinsics before the store is touched, and each call then goes
 * straight to the matching MMKV encode or decode method.
 */
package app.cache.mmkv;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import app.cache.common.strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MmkvStore {
    
    /**
     * Public and shared by all callers, so setMmkv or a direct write replaces the instance every
     * later call uses; it stays null until init or setMmkv runs.
     */
    public static MMKV mmkv;
    
    /**
     * The single instance through which callers reach the accessors, e.g.
     * MmkvStore.Companion.getInt(key, 0).
     */
    public static final Companion Companion = new Companion(null);
    
    public static final MMKV getMmkv() {
        return MmkvStore.mmkv;
    }
    
    public static final void setMmkv(MMKV value) {
        MmkvStore.mmkv = value;
    }
    
    public static final class Companion {
        
        public Companion() {
        }
        
        /**
         * Ignores its marker argument and delegates to the no-argument constructor, as the static
         * field above does.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        /**
         * With no default given, a missing key yields MMKV's own fallback of 0 for a float.
         */
        public final float getFloat(String key) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            // Reached when init has not yet run; throwNpe always throws, so the throw null after
            // it never executes and only marks this branch as ending here.
            if (storage == null) {
                Intrinsics.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            return storage.decodeFloat(key);
        }
        
        public final void putFloat(String key, float value) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Intrinsics.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            // The encode overload is picked by the static type of value, so putFloat, putInt,
            // putLong and putBoolean each write a differently typed entry under the key.
            storage.encode(key, value);
        }
        
        public final void putInt(String key, int value) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Intrinsics.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            storage.encode(key, value);
        }
        
        public final void putLong(String key, long value) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Intrinsics.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            storage.encode(key, value);
        }
        
        public final void putString(String key, String value) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            // Unlike the numeric puts, value is null-checked too, so passing a null string throws
            // instead of storing anything.
            Intrinsics.checkNotNullParameter(value, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Intrinsics.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            storage.encode(key, value);
        }
        
        public final void putBoolean(String key, boolean value) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Intrinsics.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            storage.encode(key, value);
        }
        
        public final long getLong(String key) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Intrinsics.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            return storage.decodeLong(key);
        }
        
        public final float getFloat(String key, float defaultValue) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Intrinsics.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            // Returns defaultValue when the key has no entry, e.g. getFloat("k", 1.5f) on a store
            // without "k" gives 1.5f.
            return storage.decodeFloat(key, defaultValue);
        }
        
        public final int getInt(String key, int defaultValue) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Intrinsics.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            return storage.decodeInt(key, defaultValue);
        }
        
        public final long getLong(String key, long defaultValue) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Intrinsics.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            return storage.decodeLong(key, defaultValue);
        }
        
        public final String getString(String key, String defaultValue) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(defaultValue, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Intrinsics.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            // Since defaultValue was checked non-null, an absent key returns that non-null
            // fallback.
            return storage.decodeString(key, defaultValue);
        }
        
        /**
         * Must run before any accessor; calling it again reassigns the shared field with whatever
         * defaultMMKV returns.
         */
        public final void init(Context context) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            // Library initialization has to come before defaultMMKV, which depends on the setup
            // done from this context.
            MMKV.initialize(context);
            // The mode 2 and the decoded second argument, passed as the crypt key, decide how the
            // default instance is opened; changing either changes how stored data is read.
            MMKV open = MMKV.defaultMMKV(2, StringDecoder.decode(""));
            // A null instance throws here, before setMmkv, so the field keeps its previous value.
            Intrinsics.checkNotNull(open, StringDecoder.decode(""));
            MmkvStore.setMmkv(open);
        }
        
        public final boolean getBoolean(String key) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Intrinsics.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            // Absent keys read as false; the overload below lets callers pick the fallback.
            return storage.decodeBool(key);
        }
        
        public final boolean getBoolean(String key, boolean defaultValue) {
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Intrinsics.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            return storage.decodeBool(key, defaultValue);
        }
    }
}
