/*
 * A static facade over one SQLite database: initSchemas registers the table schemas and builds the
 * DatabaseHelper, and every other method fetches a readable or writable handle from it, wraps it
 * in a DAO and either delegates to that DAO or runs a direct update or delete. initSchemas must
 * run first; until then helper is null, so reads return an empty collection, null or 0 and writes
 * do nothing. Several raw writes hold a lock on the DAO's class object, so they serialize with
 * other code that locks the same class.
 */
package app.sync;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class CacheStore {
  /**
   * Null until initSchemas runs; every method checks it and also checks the handle it returns
   * before using it.
   */
  public static DatabaseHelper helper;
  public static final ArrayList<DbSchema> schemas = new ArrayList<>();
  public static final CacheStore INSTANCE;

  /**
   * Appends five schemas and then builds the helper from the whole list, so a second call adds
   * five more entries and replaces the helper.
   */
  public static void initSchemas() {
    CacheStore.schemas.add(new MainTableSchema());
    CacheStore.schemas.add(new FileTable());
    CacheStore.schemas.add(new CacheSchema());
    CacheStore.schemas.add(new CacheSchema2());
    CacheStore.schemas.add(new ExperimentSchema());
    CacheStore.helper = new DatabaseHelper(CacheStore.schemas, "cdb");
  }

  public static List<ExperimentRecord> loadEntries() {
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getReadable();
      if (obj != null) {
        return new DoubleRef(obj).getAll();
      }
    }
    return new ArrayList<>();
  }

  /**
   * Deletes the rows of "aa" whose p column equals key, under the RecordDao class lock.
   */
  public static void removeEntry(String key) {
    DatabaseHelper h = CacheStore.helper;
    if (h == null)
      return;

    SQLiteDatabase obj = h.getWritable();
    if (obj == null)
      return;
    BaseDao dao = new RecordDao(obj);

    synchronized(RecordDao.class){
      dao.db.delete("aa", "p=?", new String[]{key});
    }
  }

  public static void saveEntries(List<CacheRecord> entries) {
    DatabaseHelper h = CacheStore.helper;
    if (h == null)
      return;

    SQLiteDatabase obj = h.getWritable();
    if (obj == null)
      return;

    SqlKeyValueStore dao = new SqlKeyValueStore(obj);
    dao.saveRecords(entries);
  }

  public static void saveCacheEntries(List<ExperimentRecord> entries) {
    DatabaseHelper h = CacheStore.helper;
    if (h == null)
      return;

    SQLiteDatabase obj = h.getWritable();
    if (obj == null)
      return;
    
    DoubleRef dao = new DoubleRef(obj);
    dao.saveAll(entries);
  }

  public static void storeEntries(List<ExperimentRecord> entries) {
    DatabaseHelper h = CacheStore.helper;
    if (h == null)
      return;

    SQLiteDatabase obj = h.getWritable();
    if (obj == null)
      return;

    DoubleRef dao = new DoubleRef(obj);
    dao.storeAll(entries);
  }

  public static void removeRecords(List<CacheRecord> records) {
    DatabaseHelper h = CacheStore.helper;
    if (h == null)
      return;

    SQLiteDatabase obj = h.getWritable();
    if (obj == null)
      return;
    
    SqlKeyValueStore dao = new SqlKeyValueStore(obj);
    dao.deleteEntries(records);
  }

  public static void saveExperimentRecords(List<RecordEntry> values) {
    DatabaseHelper h = CacheStore.helper;
    if (h == null)
      return;

    SQLiteDatabase obj = h.getWritable();
    if (obj == null)
      return;
    RecordDao dao = new RecordDao(obj);

    dao.saveRecords(values);
  }

  /**
   * Hands the whole map to SqlKeyValueStore.saveCounts; it is silently skipped when no writable
   * handle is available.
   */
  public static void updateCounts(Map<String, Integer> counts) {
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getWritable();
      if (obj != null) {
        SqlKeyValueStore dao = new SqlKeyValueStore(obj);
        dao.saveCounts(counts);
      }
    }
  }

  /**
   * Returns null, not an empty string, when the database is not available.
   */
  public static String getValue(String key) {
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getReadable();
      if (obj != null) {
        SqlKeyValueStore dao = new SqlKeyValueStore(obj);
        return dao.getValue(key);
      }
    }
    return null;
  }

  /**
   * Falls back to a fresh empty HashMap, so callers can use the result without a null check.
   */
  public static Map<String, String> getValues(String moduleName, long cutoffDate) {
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getReadable();
      if (obj != null) {
        SqlKeyValueStore dao = new SqlKeyValueStore(obj);
        return dao.getValues(moduleName, cutoffDate);
      }
    }
    return new HashMap<String, String>();
  }

  /**
   * Removes the key/value rows for keys and also the DoubleRef rows tied to them.
   */
  public static void removeKeys(Set<String> keys) {
    DatabaseHelper h = CacheStore.helper;

    if (h != null) {
      SQLiteDatabase obj = h.getWritable();
      if (obj != null) {
        SqlKeyValueStore daoKV = new SqlKeyValueStore(obj);
        // findNamesByKeys runs before deleteKeys on the same keys, so the lookup queries the table
        // before those keys are deleted; swapping the two calls would query after the delete.
        Set<String> keySet = daoKV.findNamesByKeys(keys);
        daoKV.deleteKeys(keys);
        new DoubleRef(obj).deleteByNames(keySet);
      }
    }
  }

  public static List<RecordEntry> getRecords() {
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getReadable();
      if (obj != null) {
        RecordDao dao = new RecordDao(obj);
        return dao.loadAll();
      }
    }

    return new ArrayList<>();
  }

  /**
   * Falls back to the Kotlin empty set rather than a new HashSet.
   */
  public static Set<ExperimentGroup> getKeys() {
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getReadable();
      if (obj != null) {
        ExperimentDao dao = new ExperimentDao(obj);
        return dao.getAll();
      }
    }

    return SetsKt.emptySet();
  }

  /**
   * Zeroes v_c in every row of "f" and then of "a"; a null where clause matches all rows.
   */
  public static void resetCounters() {
    DatabaseHelper h = CacheStore.helper;
    if (h == null)
      return;

    SQLiteDatabase obj = h.getWritable();
    if (obj == null)
      return;
    BaseDao dao = new ItemDao(obj);

    try {
      synchronized(ItemDao.class){
        ContentValues values = new ContentValues();
        values.put("v_c", 0);
        dao.db.update("f", values, null, null);
      }
    }catch(Exception e) {
    }
    // The second table is updated in its own try block, so a failure on "f" does not stop the
    // reset of "a".
    dao = new SqlKeyValueStore(obj);

    try {
      synchronized(SqlKeyValueStore.class){
        ContentValues values = new ContentValues();
        values.put("v_c", 0);
        dao.db.update("a", values, null, null);
      }
    }catch(Exception e) {     
    }
  }

  /**
   * Unlike getNames and getRecords, this returns null rather than an empty list when the database
   * is not available.
   */
  public static List<FileEntry> getFiles() {
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getReadable();
      if (obj != null) {
        return new ItemDao(obj).loadFiles();
      }
    }
    return null;
  }

  public static void saveFile(FileEntry file) {
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getWritable();
      if (obj != null) {
        ItemDao dao = new ItemDao(obj);
        dao.saveFile(file);
      }
    }
  }

  /**
   * Sets st to 64 on every row of "f" whose f_n matches one of the given file names, in a single
   * update.
   */
  public static void markFiles(ArrayList<FileEntry> files) {
    DatabaseHelper h = CacheStore.helper;
    if (h == null)
      return;

    SQLiteDatabase obj = h.getWritable();
    if (obj == null)
      return;
    BaseDao dao = new ItemDao(obj);
    try {
      synchronized(ItemDao.class) {
        ContentValues values = new ContentValues();
        values.put("st", 64);
        // one "?" placeholder per file name
        StringBuilder sb = new StringBuilder();
        // For three files the clause becomes "f_n in (?,?,?)" and args holds their names in list
        // order, so each placeholder binds one name; an empty list yields "f_n in ()".
        sb.append("f_n");
        sb.append(" in (");
        int count = files.size();
        for(int i = 0; i < count; ++i) {
          if (i > 0) {
            sb.append(",");
          }
  
          sb.append("?");
        }

        sb.append(")");
        List<String> args = new ArrayList<String>();
        Iterator<FileEntry> iterator = files.iterator();
        while (iterator.hasNext()) {
          FileEntry file = iterator.next();
          args.add(file.name);
        }

        // Any exception from the update is caught and ignored, so the caller cannot tell whether
        // rows were marked.
        dao.db.update("f", values, sb.toString(), args.toArray(new String[0]));
      }
    } catch (Exception e) {
    }
  }

  public static ExperimentRecord getEntry() {
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getReadable();
      if (obj != null) {
        DoubleRef dao = new DoubleRef(obj);
        return dao.findOne();
      }
    }
    return null;
  }

  public static List<FileEntry> getCachedItems() {
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getReadable();
      if (obj != null) {
        ItemDao dao = new ItemDao(obj);
        return dao.loadChanged();
      }
    }

    return null;
  }

  public static void saveCached(List<FileEntry> files) {
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getWritable();
      if (obj != null) {
        ItemDao dao = new ItemDao(obj);
        dao.saveFiles(files);
      }
    }
  }

  /**
   * Deletes the "f" row of each file by name, one delete per entry, inside one transaction under
   * the ItemDao class lock.
   */
  public static void deleteFiles(Collection<FileEntry> files) {
    DatabaseHelper h = CacheStore.helper;
    if (h == null)
      return;

    SQLiteDatabase obj = h.getReadable();
    if (obj == null)
      return;
    BaseDao dao = new ItemDao(obj);

    synchronized(ItemDao.class){
      try {       
        dao.db.beginTransaction();
        for (FileEntry file : files) {
          dao.db.delete("f", "f_n=?", new String[] { file.name });
        }
        dao.db.setTransactionSuccessful();
      } catch(Exception e) {
      }finally {        
        // The DAO is closed in the finally block whether or not the deletes succeed.
        dao.close();
      }
    }
  }

  public static List<FileEntry> getPendingFiles() {
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getReadable();
      if (obj != null) {
        ItemDao dao = new ItemDao(obj);
        return dao.loadPending();
      }
    }

    return null;
  }

  /**
   * Sets l_s_t to 0 in every row of m_t; this write takes no class lock.
   */
  public static void resetLastSync() {
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getWritable();
      if (obj != null) {
        BaseDao dao = new DoubleRef(obj);
        try {
          ContentValues values = new ContentValues();
          values.put("l_s_t", 0);
          dao.db.update("m_t", values, null, null);
        } catch (Exception e) {
        }
      }
    }
  }

  public static void saveCounts(Map<String, Integer> files) {
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getWritable();
      if (obj != null) {
        ItemDao dao = new ItemDao(obj);
        dao.saveCounts(files);
      }
    }
  }

  public static List<String> getNames() {
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getReadable();
      if (obj != null) {
        ItemDao dao = new ItemDao(obj);
        return dao.loadNames();
      }
    }
    ArrayList<String> emptyList = new ArrayList<>();
    return emptyList;
  }

  /**
   * Returns 0 both for an empty table and when the database is not available.
   */
  public static int getEntryCount() {
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getWritable();
      if (obj != null) {
        SqlKeyValueStore dao = new SqlKeyValueStore(obj);
        return dao.countEntries();
      }
    }
    return 0;
  }

  /**
   * Deletes the rows of "a" whose m_n equals ExperimentRecord.getDefaultModule(); errors are
   * swallowed.
   */
  public static void clearMessages() {
    DatabaseHelper h = CacheStore.helper;
    if (h == null)
      return;
    SQLiteDatabase obj = h.getWritable();
    if (obj == null) return;
    BaseDao dao = new SqlKeyValueStore(obj);
    synchronized(SqlKeyValueStore.class){
      try {
        dao.db.delete("a", "m_n=?",
          new String[]{ExperimentRecord.getDefaultModule()});
      } catch (Exception e){        
      }
    }
  }

  /**
   * Reads one module name through DoubleRef and deletes the rows for that name from "a" and then
   * from m_t.
   */
  public static void clearModule() {
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getWritable();
      if (obj != null) {
        DoubleRef dao = new DoubleRef(obj);
        String moduleName = dao.fetchName();

        // With no name found, neither table is touched.
        if (moduleName == null) return;

        new SqlKeyValueStore(obj).db.delete("a", "m_n=?", new String[]{moduleName});
        dao.db.delete("m_t", "m_n=?", new String[]{moduleName});
      }
    }
  }

  /**
   * An empty table returns false before the database is opened; otherwise the result is whatever
   * ExperimentDao.saveAll reports for the list and the isInit flag.
   */
  public static boolean saveGroups(List<ExperimentGroup> table, boolean isInit) {
    if (table.isEmpty()) {
      return false;
    }
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getWritable();
      if (obj != null) {
        return new ExperimentDao(obj).saveAll(table, isInit);
      }
    }
    return false;
  }

  /**
   * Same empty-list and unavailable-database handling as saveGroups, but calls the saveAll
   * overload without isInit.
   */
  public static boolean storeGroups(List<ExperimentGroup> table) {
    if (table.isEmpty()) {
      return false;
    }
    DatabaseHelper h = CacheStore.helper;
    if (h != null) {
      SQLiteDatabase obj = h.getWritable();
      if (obj != null) {
        return new ExperimentDao(obj).saveAll(table);
      }
    }
    return false;
  }

  static{
    // The single instance is created in the static initializer, but the methods are all static and
    // never read it.
    INSTANCE = new CacheStore();
  }
}
