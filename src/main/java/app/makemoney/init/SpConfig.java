/*
 * Names the MMKV keys that hold app info and reads typed values with fixed defaults through
 * MmkvStore. The key strings are decoded during class initialization in text order. INSTANCE is
 * created last in the static block, after keyTimeout and keySplashTimeout are set.
 */
package app.makemoney.init;

import app.makemoney.feature.util.StringDecoder;
import app.cache.mmkv.MmkvStore;

/**
 * App Info SP Keys
 */
public final class SpConfig {
    public static final String prefFile = StringDecoder.decode("");
    public static final String keyAppName = StringDecoder.decode("");
    public static final String keyAppNameOverride = StringDecoder.decode("");
    public static final String keyChannel = StringDecoder.decode("");
    public static final String keyFirstLaunch = StringDecoder.decode("");
    public static final String keyLaunchFlag = StringDecoder.decode("");
    public static final String keyTimeout;
    public static final String keySplashTimeout;

    public static final SpConfig INSTANCE;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        keyTimeout = StringDecoder.decode("");
        keySplashTimeout = StringDecoder.decode("");
        INSTANCE = new SpConfig();
    }

    /**
     * Get splash timeout from config
     */
    public final long getSplashTimeout() {
        // Returns 2000 when nothing is stored under keySplashTimeout.
        return MmkvStore.Companion.getLong(keySplashTimeout, 2000L);
    }

    /**
     * Get configured app name (may be empty)
     */
    public final String getAppName() {
        // Reads keyAppNameOverride, not keyAppName, and maps a null from the store to an empty
        // string.
        String name = MmkvStore.Companion.getString(keyAppNameOverride, "");
        return name != null ? name : "";
    }

    /**
     * Get app name, falls back to a default
     */
    public final String getAppNameOrDefault() {
        // The store default and the null fallback are the same decoded string, so this never
        // returns null.
        String name = MmkvStore.Companion.getString(keyAppName, StringDecoder.decode(""));
        return name != null ? name : StringDecoder.decode("");
    }

    /**
     * Get timeout value
     */
    public final long getTimeout() {
        // Returns 18000 when keyTimeout holds nothing.
        return MmkvStore.Companion.getLong(keyTimeout, 18000L);
    }

    /**
     * Get channel code
     */
    public final String getChannel() {
        String channel = MmkvStore.Companion.getString(keyChannel, "");
        return channel != null ? channel : "";
    }

    /**
     * Check if this is first launch
     */
    public final boolean isFirstLaunch() {
        // A stored 1 means first launch, and 1 is also the default, so an unset flag counts as
        // first launch.
        return MmkvStore.Companion.getInt(keyLaunchFlag, 1) == 1;
    }

    /**
     * Check if not first launch
     */
    public final boolean isNotFirstLaunch() {
        // This reads a different key, keyFirstLaunch, with a default of 0, so it is not the
        // negation of isFirstLaunch; on a fresh store both return true.
        return MmkvStore.Companion.getInt(keyFirstLaunch, 0) == 0;
    }
}
