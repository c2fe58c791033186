package app.account.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.net.model.DbRecord;

/**
 * Stand-in for the account SDK (a sign-in service, not rebuilt): reads the server's sign-in answer
 * into a {@link DbRecord} and keeps the signed-in user's record in the SDK's preferences.
 */
public final class ApiRegistry {
    private static final String PREFS = "account_sdk";

    private ApiRegistry() {
    }

    /** The record of a sign-in answer: its {@code data} object's {@code uid} and {@code token}. */
    public static DbRecord fetch(Context context, String answer, Map<String, String> headers, int type) {
        try {
            JSONObject data = new JSONObject(answer).optJSONObject("data");
            if (data == null) {
                return null;
            }
            DbRecord record = new DbRecord();
            record.userId = data.optString("uid", null);
            record.token = data.optString("token", null);
            record.refreshToken = data.optString("refreshToken", null);
            record.sessionId = headers != null ? headers.get("session") : null;
            record.state = record.token != null && !record.token.isEmpty() ? 4 : 0;
            return record;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The signed-in user's record, or null before sign-in. */
    public static DbRecord getRecord(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("token")) {
            return null;
        }
        DbRecord record = new DbRecord();
        record.version = prefs.getInt("version", 1);
        record.state = prefs.getInt("state", 0);
        record.userId = prefs.getString("userId", null);
        record.token = prefs.getString("token", null);
        record.refreshToken = prefs.getString("refreshToken", null);
        record.sessionId = prefs.getString("sessionId", null);
        return record;
    }

    public static DbRecord loadRecord(Context context) {
        return getRecord(context);
    }

    public static void store(Context context, DbRecord record) {
        prefs(context).edit()
                .putInt("version", record.version)
                .putInt("state", record.state)
                .putString("userId", record.userId)
                .putString("token", record.token)
                .putString("refreshToken", record.refreshToken)
                .putString("sessionId", record.sessionId)
                .apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
