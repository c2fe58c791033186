/*
 * Persists one on/off flag in the MMKV key-value store through a shared singleton. Reads return
 * false when the key has never been written.
 */
package app.splash;

import app.bridge.Strings;
import app.cache.mmkv.MmkvStore;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingsHolder {

    public static final Setting INSTANCE = new Setting(null);

    public static final class Setting {

        public Setting() {
        }

        /**
         * This marker overload, which INSTANCE calls with null, only delegates to the no-argument
         * constructor.
         */
        public Setting(DefaultConstructorMarker marker) {
            this();
        }

        public final void setEnabled(boolean enabled) {
            MmkvStore.Companion.putBoolean(Strings.decode(""), enabled);
        }

        public final boolean isEnabled() {
            return MmkvStore.Companion.getBoolean(Strings.decode(""), false);
        }


    }


}
