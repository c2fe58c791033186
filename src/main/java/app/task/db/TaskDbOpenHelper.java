/*
 * Creates the task SQLite database at schema version 1 and runs a single statement when the
 * database file is first created. Upgrades do nothing.
 */
package app.task.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import app.bridge.Strings;

public class TaskDbOpenHelper extends SQLiteOpenHelper {

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL(Strings.decode(""));
		} catch (Exception e) {} // ignore
	}

	public TaskDbOpenHelper(@Nullable Context context) {
		// Passing null as the cursor factory means the framework default is used.
		super(context, Strings.decode(""), null, 1);
	}

}
