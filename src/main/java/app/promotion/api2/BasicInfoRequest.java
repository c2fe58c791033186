package app.promotion.api2;

import com.weldeza.bridge.mine.bean.AccountInfo;

import app.base.api.BaseRequestSource;
import app.core.data.response.ApiResponse;
import app.bridge.Strings;

import network.ApiCall;
import network.ApiClient;

import runtime.jvm.internal.Checks;

public final class BasicInfoRequest extends BaseRequestSource<AccountInfo> {
    @Override
    public ApiCall<ApiResponse.Payload<AccountInfo>> createCall(ApiClient apiClient) {
        Checks.checkNotNull(apiClient, Strings.decode(""));
        return apiClient.create(PromotionApi.class).fetchBasicInfo(buildParams());
    }
}
