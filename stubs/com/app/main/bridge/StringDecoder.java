package com.app.main.bridge;

/** Another name of the hidden-string decoder stand-in: hands on to {@link app.bridge.Strings}. */
public final class StringDecoder {
    public static String b64(String s) { return app.bridge.Strings.decode(s); }
}
