/*
 * Holds a fixed seven-byte array that is built once in the static block; getKey returns that same
 * array.
 */
package app.makemoney.config;

import app.makemoney.feature.util.StringDecoder;

public final class KeyBytes {
    public static final byte[] key;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        key = new byte[]{69, -11, -44, 84, 68, -108, 20};
    }

    public static final byte[] getKey() {
        return key;
    }
}
