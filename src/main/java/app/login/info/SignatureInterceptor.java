package app.login.info;

import android.content.Context;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

import app.account.impl.SdkInstanceHolder;
import app.client.http.request.callback.Converter;

/**
 * Signs a sign-in request: its body's signature goes in the {@code sign} header.
 */
public class SignatureInterceptor implements Converter<Request, Response> {
    public final Context context;

    public SignatureInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Request convertRequest(Request request) {
        if (SdkInstanceHolder.getInstance() == null || request.body() == null) {
            return null;
        }
        Buffer body = new Buffer();
        try {
            request.body().writeTo(body);
        } catch (IOException e) {
            return null;
        }
        String sign = SdkInstanceHolder.getInstance().sign(context, body.readUtf8());
        return request.newBuilder().header("sign", sign).build();
    }

    @Override
    public Response convertResponse(Response response) {
        return null;
    }
}
