/*
 * Static access layer over one shared SQLiteDatabase. open must run first to create the connection
 * through TaskDbOpenHelper; after that, queryProgress, queryTasks and saveTask read and write task
 * rows through it. All state is static, so every caller shares the same connection and the two
 * TaskProgress maps, which clearCaches empties and drops.
 */
package app.task.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bridge.Strings;

@SuppressLint("Range")
public class TaskStore {

	public static SQLiteDatabase database;
	public static Map<String, TaskProgress> rewardCache;
	public static Map<String, TaskProgress> taskCache;

	/**
	 * Binds the three filter values as query arguments and returns the progress of the first
	 * matching row, or 0.0f when no row matches.
	 */
	public static float queryProgress(int sortOrder, int rank, int status) {
		String sql = Strings.decode("");
		Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(sortOrder), String.valueOf(rank), String.valueOf(status) });
		float progress = 0.0f;
		if (cursor.moveToFirst()) {
			progress = cursor.getFloat(cursor.getColumnIndex(Strings.decode("")));
		}
		// The cursor is closed on both the found and the not-found path before the value is
		// returned.
		cursor.close();
		return progress;
	}

	public static List<TaskRecord> queryTasks(int sortOrder, int rank, int status) {
		List<TaskRecord> list = new ArrayList<>();
		String sql = Strings.decode("");
		Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(sortOrder), String.valueOf(rank), String.valueOf(status) });
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex(Strings.decode("")));
			String title = cursor.getString(cursor.getColumnIndex(Strings.decode("")));
			String description = cursor.getString(cursor.getColumnIndex(Strings.decode("")));
			String reward = cursor.getString(cursor.getColumnIndex(Strings.decode("")));
			int statusValue = cursor.getInt(cursor.getColumnIndex(Strings.decode("")));
			int statusWhere = cursor.getInt(cursor.getColumnIndex(Strings.decode("")));
			float progress = cursor.getFloat(cursor.getColumnIndex(Strings.decode("")));
			// statusValue goes into the type slot. statusWhere is the last argument, which
			// TaskRecord stores as its id, while the id read from the row goes into the first
			// slot, which TaskRecord does not store.
			TaskRecord taskRecord = new TaskRecord(id, title, statusValue, description, progress, reward, sortOrder, rank, status, statusWhere);
			list.add(taskRecord);
		}
		cursor.close();
		return list;
	}

	public static void clearCaches() {
		if (taskCache != null) {
			taskCache.clear();
		}
		// Each map is cleared, then set to null. A map that is already null is skipped, so a
		// second call does nothing.
		taskCache = null;
		if (rewardCache != null) {
			rewardCache.clear();
		}
		rewardCache = null;
	}

	public static void open(Context context) {
		// Only the first call opens the database; later calls keep that connection and ignore
		// their context.
		if (database == null) {
			TaskDbOpenHelper dbOpenHelper = new TaskDbOpenHelper(context);
			database = dbOpenHelper.getWritableDatabase();
		}
	}

	public static void saveTask(TaskRecord task) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(Strings.decode(""), task.getTitle());
		contentValues.put(Strings.decode(""), task.getType());
		contentValues.put(Strings.decode(""), task.getDescription());
		contentValues.put(Strings.decode(""), task.getProgress());
		contentValues.put(Strings.decode(""), task.getReward());
		contentValues.put(Strings.decode(""), task.getStatus());
		contentValues.put(Strings.decode(""), task.getRank());
		contentValues.put(Strings.decode(""), task.getSortOrder());
		contentValues.put(Strings.decode(""), task.getId());
		// Each call inserts a new row built from all nine fields of the record, including its id.
		database.insert(Strings.decode(""), null, contentValues);
	}

}
