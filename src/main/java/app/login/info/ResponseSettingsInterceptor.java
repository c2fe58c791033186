/*
 * Copies the headers of each response into the shared settings, where LoginResponseParser reads
 * them when it parses a body.
 */
package app.login.info;

import android.content.Context;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import app.client.http.request.callback.Converter;
import app.network.params.HeaderParser;

public class ResponseSettingsInterceptor implements Converter<Request, Response> {

    public ResponseSettingsInterceptor(Context context) {
        context.getApplicationContext();
    }

    @Override
    public Request convertRequest(Request request) {
        return null;
    }

    /**
     * 对 Response 预处理
     */
    @Override
    public Response convertResponse(Response response) {
        Map<String, String> headerMap = HeaderParser.parseHeaders(response.headers());

        // A null result leaves the previously stored header map in place.
        if (headerMap != null)
            AppConfig.getSettings().setHeaderMap(headerMap);

        return null;
    }
}
