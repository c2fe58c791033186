/*
 * Holds two static byte arrays and turns each into a String through Base64Util.decode, freshly on
 * every call.
 */
package app.android.util;

public class ByteDecoder {
    public static final byte[] PRIMARY_BYTES = {};
    public static final byte[] SECONDARY_BYTES = {};

    public static String decodePrimary() {
        return Base64Util.decode(PRIMARY_BYTES);
    }

    public static final String decodeSecondary() {
        return Base64Util.decode(SECONDARY_BYTES);
    }
}
