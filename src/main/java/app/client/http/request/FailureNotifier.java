/*
 * Runs on the main thread after ResponseCallback posts it for a failure seen on another thread. It
 * sends the exception's message to the request callback as error -4113 and then calls onFinish,
 * and does nothing when no callback is set.
 */
package app.client.http.request;

import java.io.IOException;

import app.client.http.request.callback.Callback2;

public class FailureNotifier implements Runnable {
    public final ResponseCallback responseCallback;

    public final IOException exception;

    public FailureNotifier(ResponseCallback responseCallback, IOException exception) {
        this.responseCallback = responseCallback;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The callback is read when the runnable runs, not when it is posted, so it reflects the
        // builder at that moment.
        Callback2 callback = responseCallback.appComponents.requestBuilder.callback;
        if (callback != null) {
            callback.onError(-4113, exception.getMessage());
            responseCallback.appComponents.requestBuilder.callback.onFinish();
        }
    }
}
