/*
 * Runs a login request in two calls, and init must come before execute. init keeps the bundle and
 * then defers to the base step. execute reads two values from that bundle and sends them with this
 * step's type. On success the result is kept in started, saved only when SdkInstanceHolder reports
 * platform(), and passed to the listener. If execute runs without a prior init, bundle is null and
 * only prepare start and finish are reported.
 */
package app.auth.flow;

import android.os.Bundle;
import app.account.impl.SdkInstanceHolder;
import app.bridge.Strings;
import app.cache.login.BaseStep;
import app.cache.login.ContextHolder;
import app.cache.login.LoginListener;
import app.client.http.request.callback.Callback2;
import app.net.model.DbRecord;

public class LoginController extends BaseStep {
    /**
     * Written by init and read by execute, so it holds whatever extras the last init call
     * received.
     */
    public Bundle bundle;

    /**
     * Holds the record from the most recent successful request and stays unchanged after failures.
     */
    public DbRecord started;

    static {
        Strings.value("");
    }

    public LoginController(ContextHolder contextHolder, int i) {
        super(contextHolder, i);
    }

    public static ContextHolder gsonHolder(LoginController controller) {
        return controller.context;
    }

    public static int getType(LoginController controller) {
        return controller.type;
    }

    public static int typeOf(LoginController controller) {
        return controller.type;
    }

    /**
     * Returns its argument, so the callback can assign and reuse the record in one step.
     */
    public static DbRecord setStarted(LoginController controller, DbRecord dbRecord) {
        controller.started = dbRecord;
        return dbRecord;
    }

    @Override
    public void init(Bundle bundle2, LoginListener loginListener) {
        this.bundle = bundle2;
        super.init(bundle2, loginListener);
    }

    @Override
    public void execute(final LoginListener loginListener) {
        if (loginListener != null) {
            loginListener.onPrePrepare(this.type);
        }
        // Without a bundle, no request is sent and no login success or failure is reported.
        if (this.bundle == null) {
            if (loginListener != null) {
                loginListener.onPrepareFinish();
            }
            return;
        }
        // Both keys come from Strings.value. The two values go in as the first and fourth request
        // arguments.
        String string = this.bundle.getString(Strings.value(""));
        String string2 = this.bundle.getString(Strings.value(""));
        RequestSender requestSender = new RequestSender(this.context.getContext());
        int i = this.type;
        Callback2<DbRecord> r1 = new Callback2<DbRecord>() {
            @Override
            public void onStart() {
                if (loginListener != null) {
                    loginListener.onPreLogin(typeOf(LoginController.this));
                }
            }

            @Override
            public void onError(int i, String str) {
                if (loginListener != null) {
                    // type 7 with error 40004 keeps the prepare step open
                    if (getType(LoginController.this) != 7 || i != 40004) {
                        loginListener.onPrepareFinish();
                    }
                    // Failure is reported for every error, including the case where
                    // onPrepareFinish is skipped above.
                    loginListener.onLoginFailed(i, str);
                }
            }

            @Override
            public void onSuccess(DbRecord dbRecord) {
                // started is set before the platform check and the listener check, so it is
                // updated even if nothing is saved or notified.
                setStarted(LoginController.this, dbRecord);
                if (SdkInstanceHolder.getInstance().platform()) {
                    dbRecord.save(gsonHolder(LoginController.this).getContext(), true);
                }
                if (loginListener != null) {
                    loginListener.onPrepareFinish();
                    loginListener.onLoginSuccess(dbRecord);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        // The request starts only after the callback is built and carries the type captured in i.
        requestSender.sendRequestWithCode(string, i, Strings.value(""), string2, r1);
    }
}
