/*
 * Builds a device fingerprint string from the OS release, the first default locale, the device
 * model, the build ID, a CRC32 of the package name, an app id and a trailing 'M'. That prefix is
 * built on the first call and kept in the static lastfp, so later calls reuse it whatever Context
 * they pass. Each call then appends a fresh long from the shared clock-seeded generator and strips
 * every character outside printable ASCII.
 */
package app.deviceid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.os.LocaleListCompat;

import java.util.Random;
import java.util.zip.CRC32;

import app.bridge.StringDecoder;
import app.info.AppUtils;

public class DeviceFingerprint {

    /**
     * Seeded once from the clock when the class loads, so two calls in one process get different
     * suffixes.
     */
    public static Random random = new Random(System.currentTimeMillis());
    /**
     * Empty means the prefix has not been built yet; once it is set, later calls never rebuild it.
     */
    public static String lastfp = "";

    public static String getFingerprint(Context app) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(lastfp)) {
            sb.append(StringDecoder.decode(""));
            String version = Build.VERSION.RELEASE;
            if (TextUtils.isEmpty(version)) {
                version = StringDecoder.decode("");
            }
            sb.append(version);
            sb.append(StringDecoder.decode(""));
            LocaleListCompat compat = LocaleListCompat.getDefault();
            // Only the first default locale is used, and its toString gives a form such as
            // "en_US".
            sb.append(compat.get(0).toString());
            sb.append(StringDecoder.decode(""));
            String model = Build.MODEL;
            // A missing model adds nothing, while an empty release is replaced by a decoded
            // default instead.
            if (!TextUtils.isEmpty(model)) {
                sb.append(model);
            }
            sb.append(StringDecoder.decode(""));
            sb.append(Build.ID);
            String packageName = app.getPackageName();
            CRC32 crc32 = new CRC32();
            crc32.update(packageName.getBytes());
            // getValue is the unsigned 32-bit checksum held in a long, so it is appended as 0 to
            // 4294967295 in decimal.
            sb.append(crc32.getValue());
            sb.append(AppUtils.getAppId());
            sb.append('M');
            lastfp = sb.toString();

        } else {
            sb.append(lastfp);
        }
        // The random part is added after caching, so it differs on every call even when the prefix
        // is reused.
        sb.append(random.nextLong());
        return filterPrintable(sb.toString());
    }

    // Keeps only printable ASCII characters.
    public static String filterPrintable(String from) {
        StringBuilder filtered = new StringBuilder();
        for (int i = 0; i < from.length(); i++) {
            char c = from.charAt(i);
            // The range runs from space (32) to tilde (126), so control characters and all
            // non-ASCII, such as "é" in a model name, are dropped while a minus sign (45) from the
            // random long stays.
            if (c >= 32 && c <= 126) {
                filtered.append(c);
            }
        }
        return filtered.toString();
    }
}
