package app.cache.login;

import app.net.model.DbRecord;

/** Stand-in for the account SDK (a sign-in service, not rebuilt): follows one sign-in. */
public interface LoginListener {
    void onPrePrepare(int type);

    void onPreLogin(int type);

    void onPrepareFinish();

    void onLoginSuccess(DbRecord record);

    void onLoginFailed(int code, String message);
}
