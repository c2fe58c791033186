/*
 * Static factory that builds a new AppComponents from the given Context and returns it typed as a
 * Call2.
 */
package app.client.http.request;

import android.content.Context;

import app.client.http.request.callback.Call2;

public class CallFactory {

    public CallFactory() {
    }

    public static <T> Call2 create(Context context) {
        return new AppComponents(context);
    }
}
