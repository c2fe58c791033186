package app.promotion.api2;

import com.weldeza.bridge.mine.bean.AccountInfo;

import app.base.api.BaseRequestSource;
import app.core.data.response.ApiResponse;
import app.bridge.Strings;

import network.ApiCall;
import network.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class BasicInfoRequest extends BaseRequestSource<AccountInfo> {
    @Override
    public ApiCall<ApiResponse.Payload<AccountInfo>> createCall(ApiClient apiClient) {
        Intrinsics.checkNotNull(apiClient, Strings.decode(""));
        return apiClient.create(PromotionApi.class).fetchBasicInfo(buildParams());
    }
}
