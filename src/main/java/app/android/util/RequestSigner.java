package app.android.util;

import android.content.Context;
import android.net.Uri;

import app.network.params.DomainConfig;

/** Builds the address of the app's web page on the configured host. */
public final class RequestSigner {
    private static final RequestSigner instance = new RequestSigner();

    public static RequestSigner getInstance() {
        return instance;
    }

    public String buildUrl(Context context, String appId, String appKey, String path) {
        return Uri.parse(DomainConfig.getInstance(context).getCurrentHost()).buildUpon().appendEncodedPath(path)
                .appendQueryParameter("app_id", appId).appendQueryParameter("app_key", appKey).build().toString();
    }
}
