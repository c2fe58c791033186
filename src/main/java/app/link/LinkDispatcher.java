/*
 * Contract for an asynchronous URL request that reports success, an error code and a payload
 * through a callback; a Provider supplies the dispatcher.
 */
package app.link;

import android.content.Context;

public interface LinkDispatcher {
    void request(Context context, String url, ResultCallback callback);

    interface ResultCallback {
        void onResult(boolean successful, int errCode, Object param);
    }

    interface Provider {
        LinkDispatcher getDispatcher();
    }
}
