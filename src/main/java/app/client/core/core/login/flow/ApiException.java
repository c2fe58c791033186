/*
 * A login step that, when its state is restored, reads a value from the saved bundle and sends it
 * through RequestSender with code 12, saving the returned record and reporting success or failure
 * to the listener. Every listener call is skipped when the listener is null; onPrePrepare comes
 * first, and each path that ends the flow calls onPrepareFinish before its outcome.
 */
package app.client.core.core.login.flow;

import android.os.Bundle;
import app.cache.login.BaseStep;
import app.cache.login.ContextHolder;
import app.cache.login.LoginListener;
import app.net.model.DbRecord;
import app.auth.flow.RequestSender;
import app.client.http.request.callback.Callback2;
import app.bridge.Strings;

public class ApiException extends BaseStep {
    static {
        Strings.decode("");
    }

    public ApiException(ContextHolder contextHolder, int i) {
        super(contextHolder, i);
    }

    /**
     * Static accessors let the anonymous callback below reach the inherited context.
     */
    public static ContextHolder contextOf(ApiException step) {
        return step.contextHolder;
    }

    public static int typeOf(ApiException step) {
        return step.type;
    }

    /**
     * Deliberately empty, so the listener only reaches this step through restoreState.
     */
    @Override
    public void bindListener(LoginListener loginListener) {
    }

    @Override
    public void restoreState(Bundle bundle, final LoginListener listener) {
        if (listener != null) {
            listener.onPrePrepare(this.type);
        }
        // A null bundle ends preparation without sending a request or reporting a login outcome.
        if (bundle == null) {
            if (listener != null) {
                listener.onPrepareFinish();
            }
            return;
        }
        String rStr = bundle.getString(Strings.decode(""));
        new RequestSender(this.contextHolder.getContext()).sendCode(rStr, 12, new Callback2<DbRecord>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onPreLogin(ApiException.this.type);
                }
            }

            @Override
            public void onError(int i, String str) {
                if (listener != null) {
                    listener.onPrepareFinish();
                    // Failures are reported with the fixed code -101, dropping the sender's own
                    // code i.
                    listener.onLoginFailed(-101, str);
                }
            }

            @Override
            public void onSuccess(DbRecord challengeParamsRecord) {
                // The record is saved before the listener is told, so it is stored even when the
                // listener is null.
                challengeParamsRecord.save(contextOf(ApiException.this).getContext(), true);
                if (listener != null) {
                    listener.onPrepareFinish();
                    listener.onLoginSuccess(challengeParamsRecord);
                }
            }
        });
    }
}
