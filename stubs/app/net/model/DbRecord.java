package app.net.model;

import android.content.Context;

import app.account.bridge.ApiRegistry;

/**
 * Stand-in for the account SDK (a sign-in service, not rebuilt): the signed-in user's record, kept
 * by {@link ApiRegistry} once saved. {@code state} 4 is a completed sign-in.
 */
public class DbRecord {
    public int version = 1;
    public int state;
    public String userId;
    public String token;
    public String refreshToken;
    public String sessionId;

    /** Keeps this record as the signed-in user's. */
    public void save(Context context, boolean current) {
        ApiRegistry.store(context, this);
    }

    /** Binds the sign-in to the app: the record becomes the signed-in user's. */
    public void bindContext(Context context, boolean current) {
        save(context, current);
    }
}
