package app.android.util;

import java.nio.charset.StandardCharsets;

import app.bridge.Strings;

/**
 * Stand-in for a hidden-string decoder that takes bytes: the strings stay hidden, so each form hands
 * the bytes back as they are (one char a byte) through {@link Strings}. No decoding happens here.
 */
public final class NibbleSwap {
    private NibbleSwap() {
    }

    public static String decode(byte[] bytes) {
        return Strings.decode(new String(bytes, StandardCharsets.ISO_8859_1));
    }

    public static String swapNibbles(byte[] bytes) {
        return decode(bytes);
    }
}
