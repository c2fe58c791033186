/*
 * Holds one shared Flags object whose setFlag writes a boolean into the MMKV store under a decoded
 * key; BaseActivity clears this flag in onCreate.
 */
package app.resources.ids;

import app.bridge.Strings;
import app.cache.mmkv.MmkvStore;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppSettings {

    public static final Flags instance = new Flags(null);

    public static final class Flags {
        public Flags() {
        }

        public Flags(DefaultConstructorMarker marker) {
            this();
        }

        public final void setFlag(boolean value) {
            MmkvStore.Companion.putBoolean(Strings.decode(""), value);
        }
    }
}
