package app.login.info.cached;

import android.content.Context;

import app.client.http.request.ApiException;
import app.login.info.UserInfoLoader;
import app.net.model.DbRecord;

/**
 * Reads the signed-in user's record out of the server's answer and keeps it.
 */
public class CachedUserInfoLoader extends UserInfoLoader {

    public CachedUserInfoLoader(Context context) {
        super(context);
    }

    @Override
    public DbRecord parseBody(String data) throws ApiException {
        DbRecord record = super.parseBody(data);
        record.save(context, true);
        return record;
    }
}
