/*
 * Declares the Retrofit service behind the promotion request classes: two POST endpoints, each
 * sending a parameter map as the request body.
 */
package app.promotion.api2;

import android.util.ArrayMap;

import com.weldeza.bridge.mine.bean.AccountInfo;
import com.weldeza.stepcount.mine.bean.WithdrawEntity;

import app.analytics.activity.response.BaseActivity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PromotionApi {
    @POST("/promotion/basic")
    Call<BaseActivity<AccountInfo>> fetchBasicInfo(@Body ArrayMap<String, Object> params);

    /**
     * Both RelationStatusRequest and TaskRelationStatusRequest call this endpoint; they differ
     * only in the entry they put into the map.
     */
    @POST("/promotion/task/relation_status")
    Call<BaseActivity<WithdrawEntity>> fetchRelationStatus(@Body ArrayMap<String, Object> params);
}
