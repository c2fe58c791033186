/*
 * Response-side Converter for OkHttp. It reads the whole body as a string, passes it to the
 * subclass's handleBody, and returns the same Response. The request-side method stays abstract.
 */
package app.client.http.request;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Request;
import okhttp3.Response;

import app.bridge.Strings;
import app.client.http.request.callback.Converter;
import okio.Buffer;
import okio.BufferedSource;

public abstract class OkHttpResponseConverter implements Converter<Request, Response> {

    @Override
    public Response convertResponse(Response response) {
        // A null response still calls handleBody with null, so subclasses must accept null.
        if (response == null) {
            handleBody(null);
            return null;
        }
        BufferedSource source = response.body().source();
        Buffer buffer = null;

        try {
            // Long.MAX_VALUE makes okio buffer the entire body before it is read.
            source.request(Long.MAX_VALUE);
            buffer = source.buffer();
            // 读取缓冲区的副本，响应体本身仍可再次读取
            String responseStr = buffer.clone().readString(Charset.forName(Strings.decode("")));

            handleBody(responseStr);

        } catch (IOException e) {
            // 接口未声明受检异常，IOException 原样抛出
            throw sneakyThrow(e);
        } finally {
            if (buffer != null) {
                buffer.close();
            }
        }
        return response;
    }

    public abstract String handleBody(String responseBody);

    /**
     * The unchecked cast lets a checked exception leave a method that declares none. The
     * RuntimeException return type lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
