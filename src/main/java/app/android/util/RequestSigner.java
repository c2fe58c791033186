package app.android.util;

import android.content.Context;
import android.net.Uri;

import app.network.params.DomainConfig;

/** Builds the address of the app's web page on the configured host, and signs requests. */
public final class RequestSigner {
    private static final RequestSigner instance = new RequestSigner();

    public static RequestSigner getInstance() {
        return instance;
    }

    public String buildUrl(Context context, String appId, String appKey, String path) {
        return Uri.parse(DomainConfig.getInstance(context).getCurrentHost()).buildUpon().appendEncodedPath(path)
                .appendQueryParameter("app_id", appId).appendQueryParameter("app_key", appKey).build().toString();
    }

    /** A request's signature: the channel and the text signed under the app's secret, in Base64. */
    public String sign(Context context, String secret, String channel, String text) {
        return Crypto.encode(Crypto.sign(channel + text, secret != null ? secret : ""));
    }
}
