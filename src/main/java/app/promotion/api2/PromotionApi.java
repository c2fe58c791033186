package app.promotion.api2;

import android.util.ArrayMap;

import com.weldeza.bridge.mine.bean.AccountInfo;
import com.weldeza.stepcount.mine.bean.WithdrawEntity;

import app.core.data.response.ApiResponse;

import network.ApiCall;
import network.annotation.Path2;
import network.annotation.RequestBody2;

public interface PromotionApi {
    @Path2("/promotion/basic")
    ApiCall<ApiResponse.Payload<AccountInfo>> fetchBasicInfo(@RequestBody2 ArrayMap<String, Object> params);

    @Path2("/promotion/task/relation_status")
    ApiCall<ApiResponse.Payload<WithdrawEntity>> fetchRelationStatus(@RequestBody2 ArrayMap<String, Object> params);
}
