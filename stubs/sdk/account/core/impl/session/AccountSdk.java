package sdk.account.core.impl.session;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.account.impl.SdkInstanceHolder;
import app.cache.login.ErrorHandler;
import app.cache.login.OnResult;
import lib.cache.login.core.config.AppConfig;

/**
 * Stand-in for the account SDK (a sign-in service, not rebuilt): sets the SDK up; {@link #start}
 * makes it the one {@link SdkInstanceHolder#getInstance()} answers.
 */
public final class AccountSdk {
    public final Context context;
    public AppConfig config;
    public OnResult listener;
    public final List<ErrorHandler> errorHandlers = new ArrayList<>();

    public AccountSdk(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setToken(AppConfig config) {
        this.config = config;
    }

    public void setExtras(ErrorHandler handler) {
        errorHandlers.add(handler);
    }

    public void setErrorHandler(ErrorHandler handler) {
        errorHandlers.add(handler);
    }

    public void setListener(OnResult listener) {
        this.listener = listener;
    }

    public void start() {
        SdkInstanceHolder.start(this);
    }
}
