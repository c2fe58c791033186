/*
 * Reads and writes three boolean flags in the MMKV store through a companion singleton, with each
 * key built by decoding a string.
 */
package app.ui.res;

import app.bridge.Strings;

import app.cache.mmkv.MmkvStore;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Prefs {

    /**
     * Callers reach the flag methods through this instance; the marker constructor only delegates
     * to the no-argument one.
     */
    public static final Companion INSTANCE = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isEnabled() {
            // Returns false when the key has never been written.
            return MmkvStore.Companion.getBoolean(Strings.decode(""), false);
        }

        public final void enable() {
            // Only ever writes true; nothing here clears the flag.
            MmkvStore.Companion.putBoolean(Strings.decode(""), true);
        }

        /**
         * Also defaults to false, and no method here sets this key.
         */
        public final boolean isActive() {
            return MmkvStore.Companion.getBoolean(Strings.decode(""), false);
        }
    }
}
