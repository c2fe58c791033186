package app.task.api;

import android.util.ArrayMap;

import app.core.activity.remote.PromotionApi;
import net.ApiCall;
import net.RequestBody2.Body;
import net.RequestBody2.Path2;

public interface TaskApi {

	@Path2("/promotion/content/v2")
	ApiCall<PromotionApi.PromotionContent<Object>> fetchPromotionContent(@Body ArrayMap<String, Object> arr);
}
