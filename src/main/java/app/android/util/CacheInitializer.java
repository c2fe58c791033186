package app.android.util;

import android.content.Context;

/**
 * The advertising id, read once through ReflectiveInfo and kept with DeviceUtils, and whether the
 * user limited ad tracking.
 */
public final class CacheInitializer {
    static final ReflectiveInfo info = new ReflectiveInfo();

    private CacheInitializer() {
    }

    public static void init(Context context) {
        if (info.loadInfo(context)) {
            DeviceUtils.storeValue(info.value);
        }
    }

    public static boolean isCacheLimited(Context context) {
        info.loadInfo(context);
        return info.flag;
    }
}
