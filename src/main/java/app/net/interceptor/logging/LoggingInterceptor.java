/*
 * Times each request through the chain and inspects request and response metadata and bodies. For
 * the request it reads the URL, method, protocol, headers, length and content type. When the body
 * is not encoded and is smaller than 1024000 bytes, it copies the body into a buffer. It then
 * proceeds, measures the elapsed milliseconds, and for the response reads the code, message,
 * length and type and buffers an unencoded body. The response is returned with its body still
 * readable.
 */
package app.net.interceptor.logging;

import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import okhttp3.internal.http.HttpHeaders;

import kotlin.text.StringsKt;

import app.bridge.Strings;

public final class LoggingInterceptor implements Interceptor {

    /**
     * Default charset used when a body's media type names none; it is also the fallback passed to
     * MediaType.charset.
     */
    public static final Charset UTF8;

    public static final class Companion {

        public Companion() {
        }
    }

    static {
        Strings.decode("");
        new Companion();
        UTF8 = Charset.forName(Strings.decode(""));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Strings.decode("");
        Strings.decode("");
        Response response;
        Request request = chain.request();
        RequestBody body = request.body();
        boolean hasRequestBody = body != null;
        Connection connection = chain.connection();
        // Without a connection, as in an application interceptor, the protocol is taken to be
        // HTTP/1.1.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        StringBuilder sb = new StringBuilder();
        sb.append(Strings.decode(""));
        sb.append(request.url());
        sb = new StringBuilder();
        sb.append(Strings.decode(""));
        sb.append(request.method());
        sb = new StringBuilder();
        sb.append(Strings.decode(""));
        sb.append(protocol);
        String headers = StringsKt.trim((CharSequence) request.headers().toString()).toString();

        StringBuilder sb3 = new StringBuilder();
        sb3.append(Strings.decode(""));
        sb3.append(TextUtils.isEmpty(headers) ? Strings.decode("") : headers);
        if (hasRequestBody) {
            long contentLength = body.contentLength();
            StringBuilder sb4 = new StringBuilder();
            sb4.append(Strings.decode(""));
            // contentLength reports -1 when the length is unknown, so the three branches separate
            // empty, known and unknown lengths.
            if (contentLength == 0) {
                sb4.append(Strings.decode(""));
            } else if (contentLength != -1) {
                sb4.append(contentLength);
            } else {
                sb4.append(Strings.decode(""));
            }

            if (body.contentType() != null) {

                sb = new StringBuilder();
                sb.append(Strings.decode(""));
                MediaType contentType = body.contentType();
                sb.append(contentType);
            } else {
                Strings.decode("");
            }
        }
        if (!hasRequestBody) {

            Strings.decode("");
        } else if (isBodyEncoded(request.headers())) {

            Strings.decode("");
        } else {
            long contentLength;
            if (body != null) {
                contentLength = body.contentLength();
            } else {
                contentLength = 0;
            }
            // only bodies below this size are copied for inspection
            if (contentLength < 1024000) {
                // An unknown length of -1 is also below the limit, so such bodies are copied in
                // full.
                Buffer buffer = new Buffer();
                // writeTo serializes the whole body into memory, while the request itself is later
                // sent with the same body object.
                body.writeTo(buffer);
                Charset charset = UTF8;
                MediaType type;
                type = body.contentType();
                if (type != null) {
                    // charset(UTF8) returns the type's declared charset, or UTF8 when the type
                    // declares none.
                    charset = type.charset(UTF8);
                }
                // When isBinary reports true, the buffer is decoded with the chosen charset;
                // otherwise only the body's declared length is used.
                if (BinaryDetector.Companion.isBinary(buffer)) {

                    StringBuilder sb6 = new StringBuilder();
                    sb6.append(Strings.decode(""));
                    sb6.append(buffer.readString(charset));
                } else {
                    sb = new StringBuilder();
                    sb.append(Strings.decode(""));
                    sb.append(body.contentLength());
                    sb.append(Strings.decode(""));
                }
            }
        }
        // Timing covers only chain.proceed, that is, the rest of the chain and the network
        // exchange, not the request inspection above.
        long startNs = System.nanoTime();

        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            throw e;
        }
        long ds = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        StringBuilder sb7 = new StringBuilder();
        sb7.append(Strings.decode(""));
        sb7.append(ds);
        sb7 = new StringBuilder();
        sb7.append(Strings.decode(""));
        sb7.append(response.request().url());
        sb7 = new StringBuilder();
        sb7.append(Strings.decode(""));
        sb7.append(response.code());
        String message = response.message();

        StringBuilder sb8;
        sb8 = new StringBuilder();
        sb8.append(Strings.decode(""));
        sb8.append(TextUtils.isEmpty(message) ? Strings.decode("") : message);

        // hasBody is false for HEAD requests and for statuses such as 204 and 304 that carry no
        // body, so no body read is attempted for them.
        if (!HttpHeaders.hasBody(response)) {

            Strings.decode("");
        } else if (isBodyEncoded(response.headers())) {

            Strings.decode("");
        } else {
            ResponseBody body2 = response.body();
            long contentLength = body2.contentLength();
            sb8 = new StringBuilder();
            sb8.append(Strings.decode(""));
            if (contentLength == 0) {
                sb8.append(Strings.decode(""));
            } else if (contentLength != -1) {
                sb8.append(contentLength);
            } else {
                sb8.append(Strings.decode(""));
            }
            BufferedSource source = body2.source();
            // Requesting Long.MAX_VALUE makes the source load the entire body into its buffer
            // without consuming it, so a large response is held fully in memory.
            source.request(Long.MAX_VALUE);
            Buffer buffer2 = source.getBuffer();
            Charset charset = UTF8;
            MediaType type = body2.contentType();
            if (type != null) {

                sb8 = new StringBuilder();
                sb8.append(Strings.decode(""));
                sb8.append(type);
                charset = type.charset(UTF8);
            } else {
                Strings.decode("");
            }
            // As with the request, a false result from isBinary records only the buffer size. A
            // true result decodes a copy, unless the declared length is zero.
            if (!BinaryDetector.Companion.isBinary(buffer2)) {

                sb8 = new StringBuilder();
                sb8.append(Strings.decode(""));
                sb8.append(buffer2.size());
                sb8.append(Strings.decode(""));

            } else {
                if (contentLength != 0) {
                    // read a copy so the response body stays unconsumed
                    Buffer copy = buffer2.clone();
                    copy.readString(charset);
                }
            }
        }

        return response;
    }


    /**
     * Returns false when the looked-up header is missing or equals the comparison string ignoring
     * case, and true otherwise. Both body sections skip inspection when this returns true.
     */
    public final boolean isBodyEncoded(Headers headers) {
        String contentEncoding = headers.get(Strings.decode(""));
        if (contentEncoding == null || StringsKt.equals(contentEncoding,
                Strings.decode(""), true)) {
            return false;
        }
        return true;
    }
}
