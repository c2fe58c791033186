package sdk.account.core.impl.util;

import android.content.Context;

import app.net.model.DbRecord;

/** Stand-in for the account SDK (a sign-in service, not rebuilt): the token a signed-in record carries. */
public final class TokenUtils {
    private TokenUtils() {
    }

    public static String get(Context context, DbRecord record, String name) {
        return record.token;
    }
}
