package app.sdk.core.account.login;

import android.content.Context;

import okhttp3.Request;
import okhttp3.Response;

import app.client.http.request.callback.Converter;
import app.login.info.AppConfig;

/**
 * Drops the headers kept from the last sign-in answer once a fresh user-info answer comes in.
 */
public class LoginCacheClearer implements Converter<Request, Response> {

    public LoginCacheClearer(Context context) {
        context.getApplicationContext();
    }

    @Override
    public Request convertRequest(Request request) {
        return null;
    }

    @Override
    public Response convertResponse(Response response) {
        AppConfig.getSettings().setHeaderMap(null);
        return null;
    }
}
