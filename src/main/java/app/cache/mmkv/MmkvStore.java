package app.cache.mmkv;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import app.cache.common.strings.StringDecoder;
import runtime.lang.checks.Checks;
import runtime.lang.checks.DefaultConstructorMarker;

public final class MmkvStore {
    
    public static MMKV mmkv;
    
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
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        public final float getFloat(String key) {
            Checks.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Checks.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            return storage.decodeFloat(key);
        }
        
        public final void putFloat(String key, float value) {
            Checks.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Checks.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            storage.אךךצ(key, value);
        }
        
        public final void putInt(String key, int value) {
            Checks.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Checks.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            storage.אךךצ(key, value);
        }
        
        public final void putLong(String key, long value) {
            Checks.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Checks.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            storage.אךךצ(key, value);
        }
        
        public final void putString(String key, String value) {
            Checks.checkNotNullParameter(key, StringDecoder.decode(""));
            Checks.checkNotNullParameter(value, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Checks.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            storage.אךךצ(key, value);
        }
        
        public final void putBoolean(String key, boolean value) {
            Checks.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Checks.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            storage.אךךצ(key, value);
        }
        
        public final long getLong(String key) {
            Checks.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Checks.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            return storage.decodeLong(key);
        }
        
        public final float getFloat(String key, float defaultValue) {
            Checks.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Checks.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            return storage.כש͡שאؠ(key, defaultValue);
        }
        
        public final int getInt(String key, int defaultValue) {
            Checks.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Checks.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            return storage.כש͡שאؠ(key, defaultValue);
        }
        
        public final long getLong(String key, long defaultValue) {
            Checks.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Checks.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            return storage.כש͡שאؠ(key, defaultValue);
        }
        
        public final String getString(String key, String defaultValue) {
            Checks.checkNotNullParameter(key, StringDecoder.decode(""));
            Checks.checkNotNullParameter(defaultValue, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Checks.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            return storage.כש͡שאؠ(key, defaultValue);
        }
        
        public final void init(Context context) {
            Checks.checkNotNullParameter(context, StringDecoder.decode(""));
            MMKV.initialize(context);
            MMKV open = MMKV.defaultMMKV(2, StringDecoder.decode(""));
            Checks.checkNotNull(open, StringDecoder.decode(""));
            MmkvStore.setMmkv(open);
        }
        
        public final boolean getBoolean(String key) {
            Checks.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Checks.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            return storage.אךךצ(key);
        }
        
        public final boolean getBoolean(String key, boolean defaultValue) {
            Checks.checkNotNullParameter(key, StringDecoder.decode(""));
            MMKV storage = MmkvStore.getMmkv();
            if (storage == null) {
                Checks.throwNpe(StringDecoder.decode(""));
                throw null;
            }
            return storage.כש͡שאؠ(key, defaultValue);
        }
    }
}
