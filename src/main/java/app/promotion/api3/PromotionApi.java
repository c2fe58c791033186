package app.promotion.api3;

import android.util.ArrayMap;

import com.weldeza.bridge.coin.TaskInfoEntity;

import app.core.analytics.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PromotionApi {
    @POST("/promotion/home")
    Call<BaseResponse.Data<TaskInfoEntity>> fetchHome(@Body ArrayMap<String, Object> data);
}
