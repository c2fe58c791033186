package app.login.info;

import android.content.Context;

import app.account.bridge.ApiRegistry;
import app.bridge.Strings;
import app.client.http.request.ApiException;
import app.client.http.request.JsonResponseParser;
import app.net.model.DbRecord;
import app.network.params.ResponseParser;

/**
 * Reads the signed-in user's record out of the server's answer.
 */
public class UserInfoLoader extends JsonResponseParser<DbRecord> {

    public UserInfoLoader(Context context) {
        super(context);
    }

    @Override
    public DbRecord parseBody(String data) throws ApiException {
        DbRecord record = ApiRegistry.fetch(context, data, AppConfig.getSettings().getHeaderMap(), 0);
        if (!ResponseParser.isValid(record)) {
            throw new ApiException(-4115, Strings.get(""));
        }
        return record;
    }
}
