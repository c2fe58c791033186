/*
 * Describes one promotion-content request: createCall builds the shared TaskApi interface from the
 * given Retrofit instance and returns a call whose body is the map from getParams.
 */
package app.task.api;

import android.util.ArrayMap;

import app.analytics.activity.response.BaseActivity;
import app.base.api.BaseRequestSource;
import retrofit2.Call;
import retrofit2.Retrofit;

public final class PromotionRequest extends BaseRequestSource<Object> {

	@Override
	public Call<BaseActivity<Object>> createCall(Retrofit apiClient) {
		return apiClient.create(TaskApi.class).fetchPromotionContent(getParams());
	}

	@Override
	public void fillQuery(ArrayMap<String, Object> arrayMap) {
		super.fillQuery(arrayMap);
	}

	/**
	 * Adds no body entries of its own.
	 */
	@Override
	public void fillParams(ArrayMap<String, Object> params) {
	}

	public PromotionRequest(int value) {
		super();
	}
}
