package app.coin.main.mine;

import android.content.Context;

import app.account.bridge.ApiRegistry;
import app.info.AppUtils;
import app.net.model.DbRecord;
import app.network.params.ResponseParser;

/** The user's session, as the account SDK keeps it: an account once signed in, logged in while its sign-in holds. */
public final class SessionHolder {
    public static final SessionHolder instance = new SessionHolder();

    public boolean isAccount() {
        return record() != null;
    }

    public boolean isLogin() {
        return ResponseParser.isValid(record());
    }

    private DbRecord record() {
        Context context = AppUtils.getContext();
        return context != null ? ApiRegistry.getRecord(context) : null;
    }
}
