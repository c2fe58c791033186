package app.cache.login;

import android.app.Activity;

import app.client.http.request.callback.Callback2;
import app.net.model.DbRecord;
import sdk.account.core.impl.callback.LayoutIds;

/**
 * Stand-in for the account SDK (a sign-in service, not rebuilt): the SDK's sign-in, reported to a
 * request callback; it runs the SDK's sign-in page (type 11, the account sign-in).
 */
public class LoginFlow {
    private final Activity activity;

    public LoginFlow(Activity activity) {
        this.activity = activity;
    }

    public void start(final Callback2<DbRecord> callback) {
        LayoutIds.Action.show(activity, 11).setListener(new LoginListener() {
            @Override
            public void onPrePrepare(int type) {
            }

            @Override
            public void onPreLogin(int type) {
                callback.onStart();
            }

            @Override
            public void onPrepareFinish() {
            }

            @Override
            public void onLoginSuccess(DbRecord record) {
                callback.onSuccess(record);
                callback.onFinish();
            }

            @Override
            public void onLoginFailed(int code, String message) {
                callback.onError(code, message);
                callback.onFinish();
            }
        });
    }
}
