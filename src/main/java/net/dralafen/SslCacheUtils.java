/*
 * Holds the settings and helpers shared by the DNS and SSL session caches: an on/off switch, size
 * limits, a CRC32 checksum used to build file names, and the cache directory. resetSessionCache
 * works on an SSLSocketFactory by reflection below API 28: it clears a map held by the factory's
 * context and installs one of this package's session cache types. The reflected Field objects are
 * looked up on first use and kept in static fields for later calls.
 */
package net.dralafen;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.Nullable;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.zip.CRC32;

import javax.net.ssl.SSLSocketFactory;

import org.A17;
import org.A24;

import app.android.util.NibbleSwap;
import app.info.AppUtils;
import app.bridge.Strings;

@SuppressLint({"LongLogTag"})
public class SslCacheUtils {

    // These three are resolved once from the first factory passed in and reused for every later
    // call.
    public static Field paramsField = null;
    public static Field contextField = null;
    public static Field sessionCacheField = null;
    // One shared instance; checksum resets it before each use, so a result does not depend on
    // earlier input.
    public static CRC32 crc32 = new CRC32();

    public static boolean isDisabled() {

        // For the first 20 seconds after AppUtils' start time caching counts as disabled; after
        // that a stored setting decides.
        if (System.currentTimeMillis() - AppUtils.getStartTime() > 20000) {
            String value = AppUtils.getString(Strings.decode(""), Strings.decode(""));
            // Returns true only when the stored value equals a fixed decoded string.
            return Strings.decode("").equals(value);
        }

        return true;
    }

    // Number of matching session files at which writeSessionFile starts pruning the directory.
    public static int getSessionLimit() {
        // ssl缓存文件数量上限
        return 50;
    }

    public static int getMaxSessions() {
        try {
            // Clamped to 1..10 with a default of 10: a stored 0 gives 1, 25 gives 10, and a
            // non-numeric value falls to the catch and also gives 10.
            return Math.max(1, Math.min(10, Integer.parseInt(AppUtils.getString(Strings.decode(""), String.valueOf(10)))));

        } catch (NumberFormatException e) {
            return 10;
        }
    }

    public static long checksum(byte[] data) {
        crc32.reset();
        crc32.update(data);
        return crc32.getValue();
    }


    /**
     * 获取缓存文件夹
     *
     * @return 缓存文件夹
     */
    public static File cacheDir() {
        // Located under the app's files directory; it is not created here, because cacheFile
        // creates it on demand.
        File dir = new File(AppUtils.getContext().getFilesDir(), Strings.decode(""));
        return dir;
    }


    @Nullable
    public static File cacheFile(String key) {
        // A null key yields null, which both cache classes check before using the file.
        if (key == null) {
            return null;
        }
        File cacheDir = SslCacheUtils.cacheDir();
        if (!cacheDir.exists()) {
            // Created lazily the first time any cache file is looked up.
            cacheDir.mkdirs();
        }
        File cacheFile = new File(cacheDir, key);
        return cacheFile;
    }

    public static void resetSessionCache(SSLSocketFactory sslSocketFactory) {
        // Any reflection failure, such as a missing field or an unexpected type, is swallowed, and
        // the factory keeps whatever changes were already made.
        try {
            // From API 28 on the factory is left untouched.
            if (Build.VERSION.SDK_INT >= 28) {
                return;
            }

            if (paramsField == null) {
                paramsField = sslSocketFactory.getClass().getDeclaredField(NibbleSwap.decode(new byte[]{}));
                paramsField.setAccessible(true);
            }

            Object paramsObject = paramsField.get(sslSocketFactory);
            if (contextField == null) {
                contextField = paramsObject.getClass().getDeclaredField(NibbleSwap.decode(new byte[]{}));
                contextField.setAccessible(true);
            }

            Object contextObject = contextField.get(paramsObject);
            // Unlike the other three fields, this one is looked up again on every call.
            Field providerField = contextObject.getClass().getDeclaredField(Strings.decode(""));
            providerField.setAccessible(true);
            Map map = (Map) providerField.get(contextObject);
            // The map's entries are cleared on every call, even when the session cache below is
            // already replaced.
            map.clear();
            if (sessionCacheField == null) {
                sessionCacheField = contextObject.getClass().getDeclaredField(NibbleSwap.decode(new byte[]{}));
                sessionCacheField.setAccessible(true);
            }

            Object sessionCache = sessionCacheField.get(contextObject);
            // Below API 19 an A17 is installed, otherwise an A24; if one is already present the
            // call returns without replacing it.
            if (Build.VERSION.SDK_INT < 19) {
                if (sessionCache instanceof A17) {
                    return;
                }
                sessionCacheField.set(contextObject, new A17());
            } else {
                if (sessionCache instanceof A24) {
                    return;
                }
                sessionCacheField.set(contextObject, new A24());
            }
            sessionCacheField.get(contextObject);
        } catch (Exception e) {
            // 容错
        }

        return;
    }

}
