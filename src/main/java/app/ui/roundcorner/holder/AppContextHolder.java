/*
 * Keeps one Context in a public static field, set and read through the INSTANCE singleton; it
 * stays null until setContext runs.
 */
package app.ui.roundcorner.holder;

import android.content.Context;

public final class AppContextHolder {
    public static final AppContextHolder INSTANCE = new AppContextHolder();
    public static Context context;

    public final Context getContext() {
        return context;
    }

    public final void setContext(Context context) {
        AppContextHolder.context = context;
    }

}
