package app.bridge;

/**
 * Stand-in for the app's hidden-string decoder, which the first commit lacks: the hidden strings
 * stay hidden, so each form hands its argument back unchanged. No decoding happens here.
 */
public final class Strings {
    private Strings() {
    }

    public static String decode(String s) {
        return s;
    }

    public static String decrypt(String s) {
        return s;
    }

    public static String get(String s) {
        return s;
    }

    public static String key(String s) {
        return s;
    }

    public static String of(String s) {
        return s;
    }

    public static String orDefault(String s) {
        return s;
    }

    public static String orEmpty(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String value(String s) {
        return s;
    }
}
