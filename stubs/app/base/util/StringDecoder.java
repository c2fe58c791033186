package app.base.util;

/** Another name of the hidden-string decoder stand-in: hands on to {@link app.bridge.Strings}. */
public final class StringDecoder {
    public static String decode(String s) { return app.bridge.Strings.decode(s); }
}
