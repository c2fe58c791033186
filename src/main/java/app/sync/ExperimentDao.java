/*
 * Stores experiment entries (CacheEntry2) as rows of the SQLite table "exp", using the database
 * handle held by DbSession. getAll turns each row back into an entry: it splits the comma-joined
 * cfg column into a list and maps wo to true only when it is 1. replaceAll wipes the table and
 * inserts a given list inside one transaction. updateWo rewrites only the wo flag of rows matched
 * by fid, lid and vid.
 */
package app.sync;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ExperimentDao extends DbSession {


    public ExperimentDao(SQLiteDatabase db) {
        super(db);
    }

    /**
     * A null cursor or an empty table yields an empty set; because the result is a set, rows that
     * build equal entries appear once.
     */
    public final Set<CacheEntry2> getAll() {
        Set<CacheEntry2> result = new HashSet<>();
        Cursor c = null;
        try {
            c = db.query("exp", null, null, null, null, null, null);
            if (c == null) {
                return result;
            }
            if (c.moveToFirst()) {
                // Column positions are looked up once, before the loop, and reused for every row.
                int fidIdx = c.getColumnIndex("fid");
                int lidIdx = c.getColumnIndex("lid");
                int vidIdx = c.getColumnIndex("vid");
                int etIdx = c.getColumnIndex("et");
                int cfgIdx = c.getColumnIndex("cfg");
                int woIdx = c.getColumnIndex("wo");
                do {
                    // The stored text is split on commas, so "a,b" becomes [a, b], and an empty
                    // string becomes a one-element list holding "".
                    String cfgAsStr = c.getString(cfgIdx);
                    CacheEntry2 fmo = new CacheEntry2(c.getString(fidIdx),
                            c.getString(lidIdx),
                            c.getString(vidIdx),
                            CollectionsKt.toList(StringsKt.split(cfgAsStr, new String[]{","}, false, 0)),
                            c.getLong(etIdx),
                            c.getInt(woIdx) == 1);
                    result.add(fmo);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            // return whatever was read so far
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Returns true once the commit has been marked and false on any exception; the class-level
     * lock keeps two replaceAll calls, even on different instances, from interleaving.
     */
    public final boolean replaceAll(List<CacheEntry2> expTestEntries) {
        try {
            synchronized (ExperimentDao.class) {
                db.beginTransaction();
                // Deleting first makes the list replace earlier rows rather than merge with them;
                // if the transaction ends without being marked successful, SQLite rolls the delete
                // back too.
                db.delete("exp", null, null);
                for (CacheEntry2 entry : expTestEntries) {
                    ContentValues cv = new ContentValues();
                    cv.put("fid", entry.getFid());
                    cv.put("lid", entry.getGroup());
                    cv.put("vid", entry.getVersion());
                    cv.put("et", entry.getEt());
                    cv.put("wo", entry.getWo() ? 1 : 0);
                    // cfg is stored as a comma-separated list
                    cv.put("cfg", CollectionsKt.joinToString(entry.getCfg(), ",", "", "", -1, "...", null));
                    db.insert("exp", null, cv);
                }

                db.setTransactionSuccessful();
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            super.finishTransaction();
        }
    }

    /**
     * One ContentValues object is reused for every row, and entries with no matching row change
     * nothing; unlike replaceAll, this takes no class lock.
     */
    public final boolean updateWo(List<CacheEntry2> expFgOffExperimentList, boolean wo) {
        ContentValues cv = new ContentValues();
        cv.put("wo", wo ? 1 : 0);
        try {
            db.beginTransaction();
            for (CacheEntry2 entry : expFgOffExperimentList) {
                db.update("exp",
                        cv,
                        "fid=? and lid=? and vid=?",
                        new String[]{entry.getFid(), entry.getGroup(), entry.getVersion()});
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // The check covers the case where beginTransaction itself threw, so endTransaction is
            // called only when a transaction is open.
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }
}
