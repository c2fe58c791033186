package app.codec;

import java.io.UnsupportedEncodingException;

import app.encoding.ByteDecoder;

public final class XorDecoder {
    // XORs the data in place with the key, repeating the key as often as needed.
    public static byte[] xorBytes(byte[] data, String key) {
        int length = data.length;
        int keyLength = key.length();
        int i = 0;
        int j = 0;
        while (i < length) {
            if (j >= keyLength) {
                j = 0;
            }
            data[i] = (byte) (data[i] ^ key.charAt(j));
            j++;
            i++;
        }
        return data;
    }

    public String decode(String encoded, String key) {
        String decoded;
        try {
            byte[] bytes = ByteDecoder.toBytes(encoded, 2);
            xorBytes(bytes, key);
            decoded = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 unavailable: fall back to the platform charset
            byte[] bytes = ByteDecoder.toBytes(encoded, 2);
            xorBytes(bytes, key);
            decoded = new String(bytes);
        }
        return decoded;
    }
}
