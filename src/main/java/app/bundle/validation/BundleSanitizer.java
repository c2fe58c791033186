/*
 * Checks and rewrites the typed entries of an Android Bundle before they are passed on, and
 * reports each rejected entry through AppCacheManager.report with an origin label, the key and
 * descriptive strings. A key's suffix picks the expected value type. A matching value is moved
 * from the suffixed key to the key without that suffix, then string values over a length limit are
 * cut to 50 characters plus a marker and the original length. The sanitizeParam and sanitizeString
 * entry points first check the key length and then call the type and truncation steps in that
 * order, stopping at the first failure.
 */
package app.bundle.validation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;

import app.metrics.report.AppCacheManager;

import app.bridge.Strings;
import app.device2.BundleTypes;
import app.error.ProcessFailure;

@SuppressLint({"LongLogTag"})
/**
 * Internal Bundle utility.
 */
public class BundleSanitizer {

    // Accepts null or a Number, String or Boolean, and rejects any other value with false and no
    // report. It writes the value under the stripped key, then truncates an overlong string. With
    // allowAnyKey the limit is 10240 characters, otherwise 1024.
    public static boolean truncateLongParam(String origin, int eventId, String key, Object value, Bundle params, boolean allowAnyKey) {
        if (value == null || isSupportedValue(value)) {
            // The typed put has to run first: it removes the suffixed key and writes the stripped
            // key that the truncation below overwrites. A false result here, such as a wrong type,
            // is passed straight back to the caller.
            if (!putTypedParamForCode(origin, eventId, key, value, params)) {
                return false;
            }
            if (value instanceof String) {
                String stringValue = (String) value;
                int length = stringValue.length();
                // Special codes may carry longer string values
                if (allowAnyKey) {
                    // For example, a 12000-character value is over 10240, so it is reported and
                    // stored as its first 50 characters, the decoded marker and "12000".
                    if (length > 10240) {
                        AppCacheManager.report(origin, key, Strings.decode(""), Strings.decode(""), Strings.decode(""));
                        // This overwrites the entry that putTypedParamForCode just wrote under the
                        // stripped key, so the full-length string does not stay in params.
                        params.putString(key.substring(0, key.length() - Strings.decode("").length()), stringValue.substring(0, 50) + Strings.decode("") + Strings.decode("") + Strings.decode("") + length);
                    }
                } else if (length > 1024) {
                    AppCacheManager.report(origin, key, Strings.decode(""), Strings.decode(""), Strings.decode(""));
                    params.putString(key.substring(0, key.length() - Strings.decode("").length()), stringValue.substring(0, 50) + Strings.decode("") + Strings.decode("") + Strings.decode("") + length);
                }
            }
            return true;
        }
        return false;
    }

    // Works like truncateLongParam but uses a fixed 1024 limit and putTypedParam, which also
    // handles string-list keys. It returns true even when a value was truncated.
    public static boolean truncateLongString(String origin, String key, Object value, Bundle params, Bundle providerData) {
        if (!putTypedParam(origin, key, value, params, providerData)) {
            return false;
        }
        if (value instanceof String) {
            String stringValue = (String) value;
            int length = stringValue.length();
            if (length > 1024) {
                AppCacheManager.report(origin, key, Strings.decode(""), Strings.decode(""), Strings.decode(""));
                // For example, a 1500-character string becomes its first 50 characters, the marker
                // and "1500", stored under the stripped key.
                params.putString(key.substring(0, key.length() - Strings.decode("").length()), stringValue.substring(0, 50) + Strings.decode("") + Strings.decode("") + Strings.decode("") + length);
            }
        }
        return true;
    }

    // Routes on the key's suffix. When the value matches the type that suffix expects, the value
    // is stored in target under the key with the suffix cut off, and the method returns true. The
    // list case reads its data from lookup, not from value. A mismatch, or an unknown suffix, is
    // reported with a type label and returns false.
    public static boolean putTypedParam(String origin, String key, Object value, Bundle target, Bundle lookup) {
        // Keys with this prefix are accepted as they are: nothing is removed or written, and no
        // other check runs.
        if (key.startsWith(Strings.decode(""))) {
            return true;
        }
        String blankLabel;
        if (key.endsWith(Strings.decode(""))) {
            if (BundleTypes.isString(value)) {
                // Removing the suffixed key first leaves only the stripped, typed entry, so one
                // value is never present under both keys.
                target.remove(key);
                target.putString(key.substring(0, key.length() - Strings.decode("").length()), (String) value);
                return true;
            }
            if (value == null) {
                target.remove(key);
                target.putString(key.substring(0, key.length() - Strings.decode("").length()), null);
                return true;
            }
            // A string-suffixed key holding a non-string, non-null value ends up in the shared
            // report and false result below, tagged with this label.
            blankLabel = Strings.decode("");
        } else if (key.endsWith(Strings.decode(""))) {
            if (BundleTypes.isIntegral(value)) {
                target.remove(key);
                // Integer is stored with putInt and Long with putLong, so the stored width follows
                // the runtime type.
                if (value instanceof Integer) {
                    target.putInt(key.substring(0, key.length() - Strings.decode("").length()), (Integer) value);
                } else if (value instanceof Long) {
                    target.putLong(key.substring(0, key.length() - Strings.decode("").length()), (Long) value);
                }
                return true;
            }
            blankLabel = Strings.decode("");
        } else if (key.endsWith(Strings.decode(""))) {
            if (BundleTypes.isFloatingPoint(value)) {
                target.remove(key);
                if (value instanceof Double) {
                    target.putDouble(key.substring(0, key.length() - Strings.decode("").length()), (Double) value);
                } else if (value instanceof Float) {
                    target.putFloat(key.substring(0, key.length() - Strings.decode("").length()), (Float) value);
                }
                return true;
            }
            blankLabel = Strings.decode("");
        } else if (key.endsWith(Strings.decode(""))) {
            if (BundleTypes.isBoolean(value)) {
                target.remove(key);
                target.putBoolean(key.substring(0, key.length() - Strings.decode("").length()), (Boolean) value);
                return true;
            }
            blankLabel = Strings.decode("");
        } else if (key.endsWith(Strings.decode(""))) {
            // A null list from lookup stores a null string under the stripped key and returns
            // true, whatever value holds.
            List listValue = lookup.getStringArrayList(key);
            JSONArray jsonArray = new JSONArray();
            if (listValue == null) {
                target.remove(key);
                target.putString(key.substring(0, key.length() - Strings.decode("").length()), null);
                return true;
            }
            int size = listValue.size();
            for (int i = 0; i < size; i++) {
                String entry = (String) listValue.get(i);
                // Null entries are reported and left out of the JSON array. An entry over 1024
                // characters is replaced in listValue itself, while jsonArray receives the entry
                // variable read above.
                if (truncateListItem(origin, key, i, entry, listValue)) {
                    jsonArray.put(entry);
                }
            }
            // The JSON string is stored only when value itself is an ArrayList. A null value
            // stores null, and any other value falls through to the report.
            if (BundleTypes.isArrayList(value)) {
                target.remove(key);
                target.putString(key.substring(0, key.length() - Strings.decode("").length()), jsonArray.toString());
                return true;
            }
            if (value == null) {
                target.remove(key);
                target.putString(key.substring(0, key.length() - Strings.decode("").length()), null);
                return true;
            }
            blankLabel = Strings.decode("");
        } else {
            blankLabel = Strings.decode("");
        }
        // This single report covers every mismatch and unknown suffix, using the label chosen by
        // the branch that fell through.
        AppCacheManager.report(origin, key, blankLabel, Strings.decode(""), Strings.decode(""));
        return false;
    }

    // True for any Number subclass, String or Boolean. Null fails each instanceof test, so this
    // returns false for it.
    public static boolean isSupportedValue(Object value) {
        if (value instanceof Number) {
            return true;
        }
        if (value instanceof String) {
            return true;
        }
        return value instanceof Boolean;
    }

    // Applies the same prefix, suffix, remove-then-put and report rules as putTypedParam for the
    // string, integral, floating-point and boolean suffixes, but has no string-list branch.
    public static boolean putTypedParamForCode(String label, int code, String key, Object value, Bundle params) {
        if (key.startsWith(Strings.decode(""))) {
            return true;
        }
        String typeLabel;
        if (key.endsWith(Strings.decode(""))) {
            if (BundleTypes.isString(value)) {
                params.remove(key);
                params.putString(key.substring(0, key.length() - Strings.decode("").length()), (String) value);
                return true;
            }
            if (value == null) {
                params.remove(key);
                params.putString(key.substring(0, key.length() - Strings.decode("").length()), null);
                return true;
            }
            typeLabel = Strings.decode("");
        } else if (key.endsWith(Strings.decode(""))) {
            if (BundleTypes.isIntegral(value)) {
                params.remove(key);
                if (value instanceof Integer) {
                    params.putInt(key.substring(0, key.length() - Strings.decode("").length()), (Integer) value);
                } else if (value instanceof Long) {
                    params.putLong(key.substring(0, key.length() - Strings.decode("").length()), (Long) value);
                }
                return true;
            }
            typeLabel = Strings.decode("");
        } else if (key.endsWith(Strings.decode(""))) {
            if (BundleTypes.isFloatingPoint(value)) {
                params.remove(key);
                if (value instanceof Double) {
                    params.putDouble(key.substring(0, key.length() - Strings.decode("").length()), (Double) value);
                } else if (value instanceof Float) {
                    params.putFloat(key.substring(0, key.length() - Strings.decode("").length()), (Float) value);
                }
                return true;
            }
            typeLabel = Strings.decode("");
        } else if (key.endsWith(Strings.decode(""))) {
            if (BundleTypes.isBoolean(value)) {
                params.remove(key);
                params.putBoolean(key.substring(0, key.length() - Strings.decode("").length()), (Boolean) value);
                return true;
            }
            typeLabel = Strings.decode("");
        } else {
            typeLabel = Strings.decode("");
        }
        AppCacheManager.report(label, key, typeLabel, Strings.decode(""), Strings.decode(""));
        return false;
    }

    // Short-circuits: an empty key returns false and an overlong key throws, in both cases before
    // params is modified.
    public static boolean sanitizeParam(String origin, int eventId, String key, Object value, Bundle params, boolean allowAnyKey) {
        return checkKeyLength(origin, key, value, Strings.decode("")) && truncateLongParam(origin, eventId, key, value, params, allowAnyKey);
    }

    // Returns false only for a null entry. An entry over 1024 characters is reported and replaced
    // in values at index with its first 50 characters, the marker and its length, and the method
    // still returns true.
    public static boolean truncateListItem(String origin, String key, int index, String entry, List<String> values) {
        if (entry == null) {
            AppCacheManager.report(origin, key, Strings.decode(""), Strings.decode(""), Strings.decode(""));
            return false;
        }
        int length = entry.length();
        if (length > 1024) {
            AppCacheManager.report(origin, key, Strings.decode(""), Strings.decode(""), Strings.decode(""));
            values.set(index, entry.substring(0, 50) + Strings.decode("") + Strings.decode("") + Strings.decode("") + length);
            return true;
        }
        return true;
    }

    // Same order as sanitizeParam: the key check runs before putTypedParam and truncateLongString.
    public static boolean sanitizeString(String origin, String key, Object value, Bundle params, Bundle providerData) {
        return checkKeyLength(origin, key, value, Strings.decode("")) && truncateLongString(origin, key, value, params, providerData);
    }

    // A null or empty key is reported and returns false. A key of 1 to 60 characters passes. A
    // longer key, such as one of 61 characters, throws ProcessFailure instead of returning.
    public static boolean checkKeyLength(String origin, String key, Object value, String value2) {
        if (!TextUtils.isEmpty(key)) {
            int length = key.length();
            if (length <= 60) {
                return true;
            }
            // The message combines the origin, the key, the 60-character limit and the actual
            // length.
            throw new ProcessFailure(origin + Strings.decode("") + key + Strings.decode("") + 60 + Strings.decode("") + length);
        }
        // value2 fills the last report field, so each caller can tag where the empty key came
        // from.
        AppCacheManager.report(origin, key, Strings.decode(""), Strings.decode(""), value2);
        return false;
    }
}
