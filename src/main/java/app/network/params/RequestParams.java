package app.network.params;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.TreeSet;

/** Writes a bundle's entries as a query string, keys in order. */
public final class RequestParams {
    public static String build(Context context, Bundle bundle) {
        Uri.Builder builder = new Uri.Builder();
        for (String key : new TreeSet<>(bundle.keySet())) {
            Object value = bundle.get(key);
            builder.appendQueryParameter(key, value != null ? value.toString() : "");
        }
        String query = builder.build().getEncodedQuery();
        return query != null ? query : "";
    }
}
