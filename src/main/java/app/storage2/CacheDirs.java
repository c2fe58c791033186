package app.storage2;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.core.common.bridge.Strings;

/**
 Selects either the cache directory or the files directory, on external
 storage when it is usable and on internal storage otherwise, and returns
 its plain or absolute path.
 */
public final class CacheDirs {

    public static final CacheDirResolver INSTANCE = new CacheDirResolver(null);

    public static final class CacheDirResolver {

        public CacheDirResolver() {
        }

        public CacheDirResolver(DefaultConstructorMarker marker) {
            this();
        }

        /**
         Resolve the directory path.

         @param context      application/service context
         @param absolutePath true returns the absolute path, false returns {@link File#getPath()}
         @param useCache     true to use the external/internal cache dir,
         false to use the external Downloads files dir or the internal files dir
         @return resolved path, empty when the external directory is unavailable
         */
        public final String resolve(Context context, boolean absolutePath, boolean useCache) {
            Intrinsics.checkNotNullParameter(context, Strings.decode(""));
            String root;

            if (StorageHolder.INSTANCE.isExternalStorageUsable()) {
                // When external storage is usable, take the app's directory there.
                File dir = useCache ? context.getExternalCacheDir() : context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

                if (dir == null) return "";

                if (absolutePath) {
                    root = dir.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(root, Strings.decode(""));
                } else {
                    root = dir.getPath();
                    Intrinsics.checkNotNullExpressionValue(root, Strings.decode(""));
                }
            } else {
                // Otherwise fall back to the app's internal directory.
                File dir = useCache ? context.getCacheDir() : context.getFilesDir();
                Intrinsics.checkNotNullExpressionValue(dir, Strings.decode(""));

                if (absolutePath) {
                    root = dir.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(root, Strings.decode(""));
                } else {
                    root = dir.getPath();
                    Intrinsics.checkNotNullExpressionValue(root, Strings.decode(""));
                }
            }
            return root;
        }

    }

}
