package app.storage2;

import android.os.Environment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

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

        public MediaStateChecker(DefaultConstructorMarker marker) {
            this();
        }

        /**
         Returns true when the external storage state equals the
         expected state string.
         */
        public final boolean isExternalStorageUsable() {
            return Intrinsics.areEqual(Strings.decode(""), Environment.getExternalStorageState());
        }

    }

}
