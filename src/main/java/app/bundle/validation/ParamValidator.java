/*
 * Gatekeeper for Bundles sent with an integer code. validateBundle rejects codes that are not
 * positive and odd, and bundles with more than 60 keys. It runs each entry through
 * BundleSanitizer, which may rewrite params in place, and finally asks isAllowedCode, which reads
 * a state value from ConfigHolder. validateProxy separately checks that a VersionInfoProxy's two
 * default strings are not the same non-blank value.
 */
package app.bundle.validation;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

import app.metrics.report.AppCacheManager;
import app.metrics.report.ConfigHolder;
import app.metrics.report.VersionInfoProxy;

import app.info.AppUtils;

import app.bridge.Strings;

public class ParamValidator {
    static {
        new SparseArray<>();
    }

    public static String intToString(int i) {
        return String.valueOf(i);
    }

    /**
     * True when either getDefaultValue or getDefaultKey returns null or an empty string.
     */
    public static boolean isBlankPair(VersionInfoProxy proxy) {
        String primary = proxy.getDefaultValue();
        String secondary = proxy.getDefaultKey();
        if (TextUtils.isEmpty(primary)) {
            return true;
        }
        return TextUtils.isEmpty(secondary);
    }

    // Which codes pass depends on the loader state
    public static boolean isAllowedCode(int code) {
        // The state is read again on every call, so the same code can be allowed or denied
        // depending on when it is checked.
        int state = ConfigHolder.getCount(AppUtils.getContext());
        if (state == 0) {
            return true;
        }
        if (state == 1) {
            return code == 67301493
                    || code == 84040821
                    || code == 84019829
                    || code == 84072309
                    || code == 67297141
                    || code == 67301749;
        }
        // State 2 rejects every code. Any state other than 0, 1 or 2 allows every code.
        return state != 2;
    }

    public static boolean isSpecialCode(int code) {
        return code == 84047221;
    }

    /**
     * Validates the parameters of a bundle; only positive odd codes are accepted.
     */
    public static boolean validateBundle(int callingUid, Bundle params) {
        // For example, codes 0, -3 and 4 are reported and rejected, while 7 passes on to the
        // checks below.
        if (callingUid <= 0 || callingUid % 2 == 0) {
            AppCacheManager.report(intToString(callingUid), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""));
            return false;
        }
        if (params == null) {
            // A null bundle skips all per-key checks and depends only on the state gate.
            return isAllowedCode(callingUid);
        }
        // The loop iterates over a copy because sanitizeParam removes and adds entries in params
        // while it runs.
        Set<String> keys = new HashSet<>(params.keySet());
        // A bundle with 61 or more keys is reported and rejected before any entry is changed.
        if (keys.size() > 60) {
            AppCacheManager.report(intToString(callingUid), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""));
            return false;
        }
        // Only code 84047221 raises the string limit to 10240 characters.
        boolean allowAnyKey = isSpecialCode(callingUid);
        for (String key : keys) {
            if (!sanitizeParam(callingUid, key, params.get(key), params, allowAnyKey)) {
                return false;
            }
        }
        // Even after every entry passes, the result still depends on the state gate. Entries may
        // already have been rewritten when this returns false.
        return isAllowedCode(callingUid);
    }

    public static boolean sanitizeParam(int code, String key, Object value, Bundle params, boolean allowAnyKey) {
        return BundleSanitizer.sanitizeParam(intToString(code), code, key, value, params, allowAnyKey);
    }

    public static boolean sanitizeString(String key, Object value, Bundle params, Bundle providerData) {
        // "-1" is used as the origin label in reports, since no code is passed here.
        return BundleSanitizer.sanitizeString(intToString(-1), key, value, params, providerData);
    }

    /**
     * Returns true if either value of the pair is empty; throws if both are set and equal.
     */
    public static boolean validateProxy(VersionInfoProxy proxy) {
        if (isBlankPair(proxy)) {
            return true;
        }
        String primary = proxy.getDefaultValue();
        String secondary = proxy.getDefaultKey();
        // A value equal to this decoded marker, ignoring case, counts as blank, so a pair of
        // matching markers does not throw.
        boolean primaryBlank = TextUtils.isEmpty(primary) || primary.equalsIgnoreCase(Strings.decode(""));
        boolean secondaryBlank = TextUtils.isEmpty(secondary) || secondary.equalsIgnoreCase(Strings.decode(""));
        if (!primaryBlank && !secondaryBlank && primary.equals(secondary)) {
            throw new IllegalArgumentException(Strings.decode(""));
        }
        // False means both values are set and are not the same non-blank string.
        return false;
    }
}
