package app.cache.login;

import android.content.Context;

/** Stand-in for the account SDK (a sign-in service, not rebuilt): told of each error the server answers. */
public interface ErrorHandler {
    void onError(Context context, int code, String message);
}
