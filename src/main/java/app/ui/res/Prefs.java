package app.ui.res;

import app.bridge.Strings;

import app.cache.mmkv.MmkvStore;

import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u620u5db_2;

public final class Prefs {

    public static final Companion INSTANCE = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(u620u5db_2 marker) {
            this();
        }

        public final boolean isEnabled() {
            return MmkvStore.INSTANCE.getBoolean(Strings.decode(""), false);
        }

        public final void enable() {
            MmkvStore.INSTANCE.putBoolean(Strings.decode(""), true);
        }

        public final boolean isActive() {
            return MmkvStore.INSTANCE.getBoolean(Strings.decode(""), false);
        }
    }
}
