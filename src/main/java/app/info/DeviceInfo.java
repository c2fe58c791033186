/*
 * Builds a map of request headers with two entries: one reflecting whether tracking is limited,
 * and one carrying a random id that is persisted in LegacyPrefs and regenerated whenever that
 * limit setting changes.
 */
package app.info;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.UUID;

import app.android.util.IdProvider;
import app.android.util.LegacyPrefs;
import app.android.util.TextDecoder;
import app.bridge.Strings;

public class DeviceInfo {

    public static String generateId() {
        return TextDecoder.decode(UUID.randomUUID().toString());
    }

    public static HashMap<String, String> getHeaders(Context context) {
        HashMap<String, String> data = new HashMap<>();
        boolean isLimited = IdProvider.isTrackingLimited(context);
        data.put(Strings.get(""), Strings.get(isLimited ? "" : ""));
        // The stored flag defaults to false, so a first run with tracking limited counts as a
        // change and creates a fresh id.
        boolean lastVal = LegacyPrefs.getBoolean(context, Strings.get(""), false);
        boolean needCache = false;
        String cacheId = LegacyPrefs.getString(context, Strings.get(""), null);
        // A changed tracking-limit state invalidates the cached id
        if (lastVal != isLimited) {
            cacheId = generateId();
            needCache = true;
            LegacyPrefs.putBoolean(context, Strings.get(""), isLimited);
        }

        // Covers a first run with tracking not limited: there is no stored id, so one is generated
        // and then saved.
        if (TextUtils.isEmpty(cacheId)) {
            cacheId = generateId();
            needCache = true;
        }

        if (needCache) {
            LegacyPrefs.putString(context, Strings.get(""), cacheId);
        }
        data.put(Strings.get(""), cacheId);

        return data;
    }
}
