package app.sdk.core.ads.config;

import android.content.Context;

import app.info.AppUtils;

/**
 * The ad slots' settings, one JSON object a slot key, kept in the app's preferences.
 */
public final class ConfigValidator {
    public static final String PREFS = "ad_config";

    /** The settings stored for the key; an empty object when there are none and emptyIfMissing. */
    public static String lookup(String key, boolean emptyIfMissing) {
        String json = AppUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
        return json == null && emptyIfMissing ? "{}" : json;
    }
}
