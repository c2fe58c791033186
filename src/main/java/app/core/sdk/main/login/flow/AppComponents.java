/*
 * A login step reads the Bundle handed to onBundle and starts either a code-based or a token-based
 * login through RequestSender, reporting progress to an optional LoginListener. onBundle must run
 * before start; without a bundle, start only signals that preparation is finished. Both paths use
 * the same callback order: onPreLogin when the request starts, then onPrepareFinish followed by
 * the failure or success event.
 */
package app.core.sdk.main.login.flow;

import android.os.Bundle;
import android.text.TextUtils;
import app.auth.flow.RequestSender;
import app.client.http.request.callback.Callback2;
import app.cache.login.BaseStep;
import app.cache.login.ContextHolder;
import app.cache.login.LoginListener;
import app.net.model.DbRecord;
import app.bridge.Strings;

public class AppComponents extends BaseStep {
    /**
     * Set only when a code login succeeds; the token path leaves it unchanged.
     */
    public DbRecord record;
    /**
     * Written by onBundle and read by start; if it is still null, start sends no request.
     */
    public Bundle bundle;

    static {
        // 提前加载字符串解码类
        Strings.of("");
    }

    public AppComponents(ContextHolder contextHolder, int type) {
        super(contextHolder, type);
    }

    @Override
    public void start(final LoginListener loginListener) {
        if (loginListener != null) {
            loginListener.onPrePrepare(type);
        }
        if (bundle == null) {
            if (loginListener != null) {
                loginListener.onPrepareFinish();
            }
            return;
        }
        //区分验证码登录和账号登陆
        final String account = bundle.getString(Strings.of(""));
        final String verificationCode = bundle.getString(Strings.of(""));
        // A non-empty account always selects the code login, even when the verification code is
        // empty or null.
        if (!TextUtils.isEmpty(account)) {
            loginWithCode(account, verificationCode, loginListener);
        } else {
            // The token path runs only when the account is empty or missing; getBoolean returns
            // false for an absent key, so a missing flag means the context is bound on success.
            String token = bundle.getString(Strings.of(""));
            boolean shouldRemain = bundle.getBoolean(Strings.of(""));
            if (!TextUtils.isEmpty(token)) {
                loginWithFlag(token, shouldRemain, loginListener);
            } else if (loginListener != null) {
                loginListener.onPrepareFinish();
            }
        }
    }

    @Override
    public void onBundle(Bundle bundle, LoginListener loginListener) {
        // The bundle is stored before the superclass call, so start can read it if the call leads
        // there.
        this.bundle = bundle;
        super.onBundle(bundle, loginListener);
    }

    /**
     * 使用验证码登陆
     */
    public final void loginWithCode(String account, String code, final LoginListener loginListener) {
        RequestSender body = new RequestSender(contextHolder.getContext());
        final Callback2<DbRecord> callback2 = new Callback2<DbRecord>() {
            @Override
            public void onStart() {
                /* 登陆过程开始 */
                if (loginListener != null) {
                    loginListener.onPreLogin(type);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(int code, String message) {
                // Preparation is closed before the failure is reported; with a null listener, the
                // error has no visible effect.
                if (loginListener != null) {
                    loginListener.onPrepareFinish();
                    loginListener.onLoginFailed(code, message);
                }
            }

            @Override
            public void onSuccess(DbRecord result) {
                // The result is kept even when there is no listener to notify.
                record = result;
                if (loginListener != null) {
                    loginListener.onPrepareFinish();
                    loginListener.onLoginSuccess(result);
                }
            }
        };
        body.sendRequestWithCode(account, type, Strings.of(""), code, callback2);
    }


    /**
     * @param token        认证码
     * @param shouldRemain 为 false 时登陆成功后绑定上下文
     */
    public final void loginWithFlag(String token, final boolean shouldRemain, final LoginListener loginListener) {
        RequestSender body = new RequestSender(contextHolder.getContext());
        final Callback2<DbRecord> callback2 = new Callback2<DbRecord>() {
            @Override
            public void onStart() {
                if (loginListener != null) {
                    loginListener.onPreLogin(type);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(int code, String message) {
                if (loginListener != null) {
                    loginListener.onPrepareFinish();
                    loginListener.onLoginFailed(code, message);
                }

            }

            @Override
            public void onSuccess(DbRecord result) {
                // When shouldRemain is false, the result is bound to the holder's context with
                // true before success is reported.
                if (!shouldRemain) {
                    result.bindContext(contextHolder.getContext(), true);
                }
                if (loginListener != null) {
                    loginListener.onPrepareFinish();
                    loginListener.onLoginSuccess(result);
                }
            }
        };
        // shouldRemain is also passed to the request itself, not just used in the success
        // callback.
        body.sendRequestWithFlag(token, shouldRemain, type, Strings.of(""), callback2);
    }
}
