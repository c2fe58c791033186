package app.crash.core;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A crash report being collected: files kept beside it, blobs and metadata entries, and the
 * policy that decides how a named part is remembered between reports.
 */
public interface CrashReport2 {

    enum Policy {
        PRIMARY_ONLY,
        SECONDARY_ONLY,
        COMBINED,
        FALLBACK
    }

    void setPolicy(String path, Policy policy);

    FileAccess getFileAccess();

    EntryStorage getStorage();

    interface FileAccess {
        void storeFile(@NonNull String key, @NonNull File file) throws IOException;

        File fileFor(@NonNull String key);
    }

    interface EntryStorage {
        void putBlob(String key, File value) throws FileNotFoundException;

        void putStream(String key, @NonNull InputStream stream);

        void putBlob(String key, String value);

        byte[] getBlob(String key);

        void put(String key, String value);
    }
}
