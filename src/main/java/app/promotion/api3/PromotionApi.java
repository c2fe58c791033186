/*
 * Retrofit interface that posts a parameter map to the promotion home endpoint and returns a
 * wrapped TaskInfoEntity call.
 */
package app.promotion.api3;

import android.util.ArrayMap;

import com.weldeza.bridge.coin.TaskInfoEntity;

import app.analytics.activity.response.BaseActivity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PromotionApi {
    @POST("/promotion/home")
    Call<BaseActivity<TaskInfoEntity>> fetchHome(@Body ArrayMap<String, Object> data);
}
