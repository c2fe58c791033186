package app.cache.store2;

import app.bridge.Strings;
import app.core.model.api.response.ApiResponse;
import app.network.request.Callback2;

/**
 * Builds a fallback response from the given values when no response is delivered,
 * then passes it on to onResult.
 */
public abstract class BaseResultCallback<T> implements Callback2<ApiResponse<T>> {

    @Override
    public final void onResponse(ApiResponse<T> response, int newVersion, String newUrl) {
        if (response == null) {
            response = new ApiResponse<>(newVersion,
                    newUrl == null ? Strings.decode("") : newUrl, null, null, 8, null);
        }
        onResult(response);
    }
}
