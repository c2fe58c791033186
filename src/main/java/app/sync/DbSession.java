/*
 * Base for classes working against one SQLiteDatabase, with helpers that end an open transaction
 * and close a cursor while swallowing any exception.
 */
package app.sync;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import app.download.FileTypes;

@SuppressWarnings("WeakerAccess")
public abstract class DbSession {

    public final SQLiteDatabase db;

    static {
        // Runs once at class load; the marker is discarded.
        new CtorMarker((byte) 0);
    }

    public DbSession(SQLiteDatabase db) {
        this.db = db;
    }

    public final void finishTransaction() {
        try {
            // Ends only an open transaction; if the caller never marked it successful, Android
            // rolls it back.
            if (db.inTransaction()) db.endTransaction();
        } catch (Exception ignored) {}
    }

    public static void closeQuietly(Cursor cursor) {
        if (cursor == null) return;
        if (Build.VERSION.SDK_INT >= 16) FileTypes.closeQuietly(cursor);
        else {
            try { cursor.close(); } catch (Exception ignored) {}
        }
    }

    public static final class CtorMarker {
        public CtorMarker() {}

        public CtorMarker(byte marker) {
            this();
        }
    }
}
