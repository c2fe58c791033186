/*
 * Shared singleton whose getKey decodes a fixed encoded string on every call.
 */
package app.overlay;

import app.bridge.Strings;

public final class KeyHolder {

    public static final KeyHolder INSTANCE = new KeyHolder();

    public final String getKey() {
        return Strings.decode("GAEGAWJdGxwi");
    }

}
