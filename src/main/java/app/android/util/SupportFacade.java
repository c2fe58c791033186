/*
 * Passes the tracking-limit check straight to CacheInitializer.isCacheLimited.
 */
package app.android.util;

import android.content.Context;

public class SupportFacade {
    public static boolean isTrackingLimited(Context context) {
        return CacheInitializer.isCacheLimited(context);
    }
}
