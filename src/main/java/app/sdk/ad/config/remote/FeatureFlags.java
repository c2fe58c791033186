package app.sdk.ad.config.remote;

import android.content.Context;

import app.info.AppUtils;

/**
 * The ad switches the server turns on, kept in the app's preferences; a switch never set is off.
 */
public final class FeatureFlags {
    public static final String PREFS = "ad_switches";

    public static boolean isOn(String key) {
        return AppUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
