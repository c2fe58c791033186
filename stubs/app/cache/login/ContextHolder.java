package app.cache.login;

import android.content.Context;

/** Stand-in for the account SDK (a sign-in service, not rebuilt): the context a sign-in step runs in. */
public class ContextHolder {
    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
