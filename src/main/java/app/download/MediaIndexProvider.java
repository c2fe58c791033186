package app.download;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * The content provider behind {@link MediaIndex}: its rows live in one SQLite table whose columns
 * are the names the index writes (a column is added the first time the index uses it). A new row
 * starts the sync service, as the index's downloads are run there.
 */
public class MediaIndexProvider extends ContentProvider {
    public static final String TABLE = "downloads";

    public SQLiteOpenHelper helper;
    public final Set<String> columns = new HashSet<>();

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "downloads.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    // Adds the columns the values name that the table lacks.
    public final synchronized void addColumns(SQLiteDatabase db, ContentValues values) {
        if (columns.isEmpty()) {
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + TABLE + ")", null)) {
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(1));
                }
            }
        }
        for (String key : values.keySet()) {
            if (columns.add(key)) {
                db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN \"" + key.replace("\"", "\"\"") + "\"");
            }
        }
    }

    public final String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) return selection;
        String byId = "_id = " + ContentUris.parseId(uri);
        return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, where(uri, selection), selectionArgs,
                null, null, TextUtils.isEmpty(sortOrder) ? null : sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        addColumns(db, values);
        long id = db.insert(TABLE, null, values);
        if (id < 0) return null;
        getContext().getContentResolver().notifyChange(uri, null);
        MediaIndex.getInstance(getContext()).startSync(false, false);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(TABLE, where(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        addColumns(db, values);
        int count = db.update(TABLE, values, where(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
