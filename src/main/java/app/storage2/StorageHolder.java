package app.storage2;

import android.os.Environment;

import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5d0u5db_2;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u620u5db_2;

import app.core.common.bridge.Strings;

/**
 Holder for storage-state utilities. Provides a nested
 singleton [MediaStateChecker] that tells whether the external
 storage directories should be used.
 */
public final class StorageHolder {

    public static final MediaStateChecker INSTANCE = new MediaStateChecker(null);

    public static final class MediaStateChecker {

        public MediaStateChecker() {
        }

        public MediaStateChecker(u620u5db_2 marker) {
            this();
        }

        /**
         Returns true when the external storage state equals the
         expected state string.
         */
        public final boolean isExternalStorageUsable() {
            return u5d0u5db_2.כש͡שאؠ(Strings.decode(""), Environment.getExternalStorageState());
        }

    }

}
