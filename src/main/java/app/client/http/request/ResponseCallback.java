/*
 * Turns the outcome of an enqueued OkHttp call into Callback2 calls on the main thread and reports
 * an event for each outcome. A failure becomes error -4113. A response resets the retry count and
 * decodes the body as text, then runs the optional parser and calls onSuccess, or onError with the
 * ApiException's code and message. When already on the main thread it calls the callback directly;
 * otherwise it posts a FailureNotifier or SuccessNotifier to the main-looper handler held by
 * AppComponents.
 */
package app.client.http.request;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.account.impl.SdkInstanceHolder;
import app.client.http.request.callback.Callback2;
import app.bridge.Strings;

public class ResponseCallback implements Callback {
    public final AppComponents appComponents;

    /**
     * Set in onResponse before SuccessNotifier is posted; SuccessNotifier reads it from here.
     */
    public String responseText;

    public ResponseCallback(AppComponents appComponents) {
        this.appComponents = appComponents;
        this.responseText = null;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp normally calls back on a background thread, so the direct branch runs only when
        // the callback comes on the main thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Callback2 callback = appComponents.requestBuilder.callback;
            if (callback != null) {
                callback.onError(-4113, e.getMessage());
                appComponents.requestBuilder.callback.onFinish();
            }
        } else {
            if (appComponents.handler == null)
                appComponents.handler = new Handler(Looper.getMainLooper());
            appComponents.handler.post(new FailureNotifier(this, e));
        }
        // report the failed request
        if (SdkInstanceHolder.getInstance() != null) {
            Bundle bundle = new Bundle();
            String url = appComponents.requestBuilder.url;
            bundle.putString(Strings.decode("OUUELD8="), url);
            String errorMessage = e.getMessage();
            bundle.putString(Strings.decode("PlIbBiBDNxAjUw0sPw=="), errorMessage);
            SdkInstanceHolder.getInstance().reportEvent(67244149, bundle);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The reset lets the interceptor retry again after a later timeout.
        appComponents.retryCount.set(0);
        ResponseBody responseBody = response.body();
        MediaType mediaType = responseBody.contentType();
        Charset charset = AppComponents.getCharset(appComponents);
        try {
            if (mediaType != null) {
                // MediaType.charset returns the given fallback when the content type has no
                // charset parameter; if it throws, the fallback is kept.
                charset = mediaType.charset(AppComponents.getCharset(appComponents));
            }
        } catch (Exception ignore) {
            // ignore charset
        }
        try {
            // bytes() reads the whole body into memory and closes it.
            responseText = new String(responseBody.bytes(), charset.name());
        } catch (Exception ignore) {
            // A read or decode failure takes the failure path, so the callback gets -4113 instead
            // of onSuccess. Non-IO exceptions are wrapped first.
            onFailure(call, ignore instanceof IOException ? (IOException) ignore : new IOException(ignore.getMessage(), ignore));
            return;
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Callback2 callback = appComponents.requestBuilder.callback;
            if (callback != null) {
                try {
                    // Without a parser the raw text is delivered; with one, it gets false and the
                    // text, and an ApiException becomes onError.
                    callback.onSuccess(appComponents.requestBuilder.responseParser == null ? responseText : appComponents.requestBuilder.responseParser.parse(false, responseText));
                } catch (ApiException e) {
                    appComponents.requestBuilder.callback.onError(e.getCode(), e.getMessage());
                }
                appComponents.requestBuilder.callback.onFinish();
            }

        } else {
            if (appComponents.handler == null)
                appComponents.handler = new Handler(Looper.getMainLooper());
            appComponents.handler.post(new SuccessNotifier(this));
        }
        // report the successful request
        if (SdkInstanceHolder.getInstance() != null) {
            Bundle bundle = new Bundle();
            String url = appComponents.requestBuilder.url;
            bundle.putString(Strings.decode("OUUELD8="), url);
            // Same event id and URL key as for failures; the second entry holds a fixed status
            // string instead of an error message.
            bundle.putString(Strings.decode("PlIbBiBDNxAjUw0sPw=="), Strings.decode("P0ILEClEGw=="));
            SdkInstanceHolder.getInstance().reportEvent(67244149, bundle);
        }
    }
}
