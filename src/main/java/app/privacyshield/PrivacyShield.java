package app.privacyshield;

import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;


import app.privacy.KeyedIdHook;
import app.privacy.LocationHook;
import app.privacy.PackageHook;
import app.privacy.RunningAppsHook;
import app.privacy.SettingsHook;
import app.privacy.WifiMacHook;
import app.privacy.MacHook;
import base.common.info.privacy.ConsentState;
import com.tencent.mmkv.MMKV;
import xposed.api.core.hook.HookHelper;

/**
 * Shields the device's private data: hooks each API that reads it (ids, MAC addresses, installed and
 * running apps, location) so the answers come from the "privacy_shield" cache, and the real API runs
 * only after the user agreed and the cache is stale.
 */
public final class PrivacyShield {
    public static final PrivacyShield INSTANCE = new PrivacyShield();

    private boolean initialized;

    public synchronized void init(Application app) {
        if (initialized) return;
        initialized = true;
        MMKV.initialize(app);
        SettingsHook.INSTANCE.hook();
        hook(TelephonyManager.class, "getDeviceId", new KeyedIdHook("id"), int.class);
        hook(TelephonyManager.class, "getImei", new KeyedIdHook("imei"), int.class);
        hook(TelephonyManager.class, "getSubscriberId", new KeyedIdHook("imsi"), int.class);
        hook(WifiInfo.class, "getMacAddress", new WifiMacHook());
        hook(NetworkInterface.class, "getHardwareAddress", new MacHook());
        hook(PackageManager.class, "getInstalledPackages", new PackageHook(), int.class);
        hook(ActivityManager.class, "getRunningAppProcesses", new RunningAppsHook());
        hook(LocationManager.class, "getLastKnownLocation", new LocationHook(), String.class);
    }

    /** Each hook stands alone: a method the device lacks leaves the others in place. */
    private static void hook(Class<?> clazz, String name, Object callback, Class<?>... types) {
        Object[] args = new Object[types.length + 1];
        System.arraycopy(types, 0, args, 0, types.length);
        args[types.length] = callback;
        try {
            HookHelper.hookMethod(clazz, name, args);
        } catch (Throwable ignored) {
        }
    }

    /** Whether the user agreed to the privacy terms, so the real APIs may run once a cache is stale. */
    public static final class State {
        public static final State INSTANCE = new State();

        public boolean hasStoredKeys() {
            return ConsentState.isPrivacyAgreed();
        }
    }
}
