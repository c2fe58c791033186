package app.account.impl.session.prefs;

import android.content.Context;

/**
 * Stand-in for the account SDK (a sign-in service, not rebuilt): one of the SDK's switches, kept in
 * its preferences (off until set).
 */
public final class ApiException {
    private final Context context;
    private final String name;

    private ApiException(Context context, String name) {
        this.context = context.getApplicationContext();
        this.name = name;
    }

    public static ApiException get(Context context, String name) {
        return new ApiException(context, name);
    }

    public boolean check() {
        return context.getSharedPreferences("account_sdk", Context.MODE_PRIVATE).getBoolean("switch." + name, false);
    }
}
