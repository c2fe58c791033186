package app.android.util;

import android.content.Context;
import android.provider.Settings;

import app.bridge.Strings;

/** The device's id-limit setting: read from its provider where the device has one, else from the global settings. */
public class SettingsHelper {
    public static final String AUTHORITY = Strings.get("");

    public static boolean isProviderAvailable(Context context) {
        return context.getPackageManager().resolveContentProvider(AUTHORITY, 0) != null;
    }

    public static String getProviderUriString(Context context, String path) {
        return "content://" + AUTHORITY + "/" + path;
    }

    public static class ReflectiveInfo {
        public static boolean isSet(Context context, String key, boolean defaultValue) {
            return Settings.Global.getInt(context.getContentResolver(), key, defaultValue ? 1 : 0) == 1;
        }
    }
}
