/*
 * Retrofit interface that declares one POST endpoint; the configured converter serializes the map
 * argument as the request body.
 */
package app.task.api;

import android.util.ArrayMap;

import app.analytics.activity.response.BaseActivity;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TaskApi {

	@POST("/promotion/content/v2")
	Call<BaseActivity<Object>> fetchPromotionContent(@Body ArrayMap<String, Object> arr);
}
