package app.session;

import android.content.Context;
import android.content.SharedPreferences;

/** The store of the user's session data, one preferences file by name. */
public final class SessionStore {
    private SessionStore() {
    }

    public static SharedPreferences create(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
