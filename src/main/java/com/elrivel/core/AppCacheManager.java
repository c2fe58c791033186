package com.elrivel.core;

import android.content.res.Resources;

// Unit helpers of the step pages.
public final class AppCacheManager {
    // dp to pixels on this device's screen
    public static int dp(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
