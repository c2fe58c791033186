package core.strings.core.common;

/** Stand-in for a hidden-string decoder name the files import: hands on to {@link app.bridge.Strings}. */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(String s) {
        return app.bridge.Strings.decode(s);
    }
}
