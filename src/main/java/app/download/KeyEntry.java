package app.download;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

/**
 * The key an encrypted type's bytes are decoded with (kept in the download preferences under the
 * type): a repeating XOR over the stream.
 */
public class KeyEntry {
    public final byte[] key;
    public long position;

    public KeyEntry(byte[] key) {
        this.key = key;
    }

    public static KeyEntry load(Context context, String type) {
        String key = PrefsStore.getString(context, "key_" + type, null);
        return TextUtils.isEmpty(key) ? null : new KeyEntry(key.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] decode(byte[] buffer, int count) {
        byte[] out = new byte[count];
        for (int i = 0; i < count; i++, position++) {
            out[i] = (byte) (buffer[i] ^ key[(int) (position % key.length)]);
        }
        return out;
    }
}
