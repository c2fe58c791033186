package app.client.http.request;

import app.client.http.request.callback.Callback2;

/**
 * Runs on the main thread after ResponseCallback posts it for a response read on another thread.
 * It does the same delivery as the direct branch: it parses responseText if a parser is set and
 * calls onSuccess or onError, then onFinish.
 */
public class SuccessNotifier implements Runnable {
    public final ResponseCallback responseCallback;

    public SuccessNotifier(ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    @Override
    public void run() {
        Callback2 callback = responseCallback.appComponents.requestBuilder.callback;
        if (callback != null) {
            try {
                // Parsing runs here, on the main thread, not on the OkHttp thread that read the
                // body.
                callback.onSuccess(responseCallback.appComponents.requestBuilder.responseParser == null ? responseCallback.responseText : responseCallback.appComponents.requestBuilder.responseParser.parse(false, responseCallback.responseText));
            } catch (ApiException e) {
                responseCallback.appComponents.requestBuilder.callback.onError(e.getCode(), e.getMessage());
            }
            responseCallback.appComponents.requestBuilder.callback.onFinish();
        }
    }
}
