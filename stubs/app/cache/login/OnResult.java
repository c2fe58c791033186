package app.cache.login;

import android.os.Bundle;

/** Stand-in for the account SDK (a sign-in service, not rebuilt): told of the SDK's events. */
public interface OnResult {
    void onResult(int code, Bundle data);
}
