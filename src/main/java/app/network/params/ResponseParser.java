package app.network.params;

import android.content.Context;
import android.text.TextUtils;

import app.net.model.DbRecord;
import app.account.bridge.ApiRegistry;

public class ResponseParser {

    public static String getSessionId(DbRecord record) {
        if (record != null && record.version == 1) {
            return record.sessionId;
        }
        return null;
    }

    public static String getSessionId(Context context) {
        return getSessionId(ApiRegistry.getRecord(context));
    }

    public static boolean isValid(DbRecord record) {
        if (record == null || record.state != 4) {
            return false;
        }
        return !TextUtils.isEmpty(record.token);
    }

    public static String extractPrimary(DbRecord record) {
        if (record != null && record.version == 1) {
            return record.token;
        }
        return null;
    }

    public static String extractSecondary(DbRecord record) {
        if (record != null && record.version == 1) {
            return record.refreshToken;
        }
        return null;
    }
}
