package app.cache.store2;

import app.bridge.Strings;
import app.analytics.activity.response.BaseActivity;
import app.network.request.Callback2;

/**
 * Builds a fallback response from the given values when no response is delivered,
 * then passes it on to onResult.
 */
public abstract class BaseResultCallback<T> implements Callback2<BaseActivity<T>> {

    @Override
    public final void onError(BaseActivity<T> response, int newVersion, String newUrl) {
        if (response == null) {
            response = new BaseActivity<>(newVersion,
                    newUrl == null ? Strings.decode("") : newUrl, null, null);
        }
        onResult(response);
    }
}
