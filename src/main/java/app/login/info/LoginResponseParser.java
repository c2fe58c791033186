/*
 * Turns a login response body into a DbRecord by calling ApiRegistry.fetch with the header map
 * stored in the shared settings (set by ResponseSettingsInterceptor) and the parser's type. It
 * rejects invalid results, then overwrites the user id and session from stored settings and
 * announces the change before returning.
 */
package app.login.info;

import android.content.Context;
import android.text.TextUtils;

import app.account.bridge.ApiRegistry;
import app.bridge.Strings;
import app.cache3.ChangeNotifier;
import app.client.http.request.ApiException;
import app.client.http.request.JsonResponseParser;
import app.net.model.DbRecord;
import app.network.params.ResponseParser;

public class LoginResponseParser extends JsonResponseParser<DbRecord> {

    /**
     * Passed to ApiRegistry.fetch on every parse, so changing it affects later parses.
     */
    public int type;

    public LoginResponseParser(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public DbRecord parseBody(String data) throws ApiException {
        DbRecord result = ApiRegistry.fetch(context, data, AppConfig.getSettings().getHeaderMap(), type);

        String userId = AppConfig.getSettings().getUserId();
        String sessionId = AppConfig.getSettings().getToken();

        // Runs before any field is written, so an invalid record is never altered or announced.
        if (!ResponseParser.isValid(result)) {
            throw new ApiException(-4115, Strings.get(""));
        }

        // A null or empty stored user id keeps the value parsed from the response.
        if (!TextUtils.isEmpty(userId)) {
            result.userId = userId;
        }

        // fall back to the session of the stored record
        if (sessionId == null) {
            DbRecord loginRecord = ApiRegistry.loadRecord(context);
            if (loginRecord != null && loginRecord.sessionId != null) {
                sessionId = loginRecord.sessionId;
            }
        }

        // Assigned even when still null, so with no stored token and no stored session the parsed
        // session id is cleared.
        result.sessionId = sessionId;
        String message;
        if (AppConfig.getSettings().isLoggedIn()) {
            message = "";
        } else {
            message = "";
        }
        // Fires once for every valid parse, after the record is complete.
        ChangeNotifier.notifyChanged(context, Strings.get(message));
        return result;
    }
}
