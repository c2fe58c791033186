package app.android.util;

import java.nio.charset.StandardCharsets;

import app.bridge.Strings;

/**
 * Stand-in for a hidden-string decoder that takes bytes: the strings stay hidden, so the bytes are
 * handed back as they are (one char a byte) through {@link Strings}. No decoding happens here.
 */
public final class Base64Util {
    private Base64Util() {
    }

    public static String decode(byte[] bytes) {
        return Strings.decode(new String(bytes, StandardCharsets.ISO_8859_1));
    }
}
