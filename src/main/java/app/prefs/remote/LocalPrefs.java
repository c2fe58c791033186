/*
 * Opens the named SharedPreferences file through the application context, or the given context if
 * that is null, in private multi-process mode.
 */
package app.prefs.remote;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @description 本地存储访问
 */
public final class LocalPrefs {

	public static final SharedPreferences getPreferences(Context context, String file) {
		Context applicationContext = context.getApplicationContext();
		if (applicationContext == null) {
			applicationContext = context;
		}
		return applicationContext.getSharedPreferences(file, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
	}
}
