package app.storage2;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5d0u5db_2;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u620u5db_2;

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

        public CacheDirResolver(u620u5db_2 marker) {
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
            u5d0u5db_2.ךؠ(context, Strings.decode(""));
            String root;

            if (StorageHolder.INSTANCE.isExternalStorageUsable()) {
                // When external storage is usable, take the app's directory there.
                File dir = useCache ? context.getExternalCacheDir() : context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

                if (dir == null) return "";

                if (absolutePath) {
                    root = dir.getAbsolutePath();
                    u5d0u5db_2.אךךצ(root, Strings.decode(""));
                } else {
                    root = dir.getPath();
                    u5d0u5db_2.אךךצ(root, Strings.decode(""));
                }
            } else {
                // Otherwise fall back to the app's internal directory.
                File dir = useCache ? context.getCacheDir() : context.getFilesDir();
                u5d0u5db_2.אךךצ(dir, Strings.decode(""));

                if (absolutePath) {
                    root = dir.getAbsolutePath();
                    u5d0u5db_2.אךךצ(root, Strings.decode(""));
                } else {
                    root = dir.getPath();
                    u5d0u5db_2.אךךצ(root, Strings.decode(""));
                }
            }
            return root;
        }

    }

}
