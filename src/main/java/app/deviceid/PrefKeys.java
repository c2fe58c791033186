/*
 * Builds preference keys from a type string plus CRC32s of the key and of the current process
 * name, so one key gets a different name in each process. It then stores an int under such a key
 * in cached preferences.
 */
package app.deviceid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.zip.CRC32;

import app.android.util.ProcessName;
import app.bridge.StringDecoder;
import app.prefs.cache.CachedSharedPreferences;

public class PrefKeys {
    public static String buildKey(String key, String type) {
        String processName = ProcessName.getProcessName();

        CRC32 crc32nS = new CRC32();
        crc32nS.update(key.getBytes());
        long nCrc = crc32nS.getValue();
        // Without the reset, the second checksum would include the key bytes as well.
        crc32nS.reset();
        crc32nS.update(processName.getBytes());

        // For example, type "i" with CRC values 123 and 456 gives "i_123_456".
        return type + "_" + nCrc + "_" + crc32nS.getValue();
    }

    public static void putInt(Context context, String value, int k) {
        String typeKey = StringDecoder.decode("");
        final SharedPreferences preferences = CachedSharedPreferences.getInstance(context, typeKey, 0);
        preferences.edit().putInt(buildKey(value, StringDecoder.decode("")), k).apply();
    }
}
