package app.task.api;

import android.util.ArrayMap;

import app.core.activity.remote.PromotionApi;
import app.base.api.BaseRequestSource;
import net.ApiCall;
import net.ApiClient;

public final class PromotionRequest extends BaseRequestSource<Object> {

	@Override
	public ApiCall<PromotionApi.PromotionContent<Object>> request(ApiClient apiClient) {
		return apiClient.create(TaskApi.class).fetchPromotionContent(getParams());
	}

	@Override
	public void putParams(ArrayMap<String, String> arrayMap) {
		super.putParams(arrayMap);
	}

	@Override
	public void validateParams(ArrayMap<String, Object> params) {
	}

	public PromotionRequest(int value) {
		super();
	}
}
