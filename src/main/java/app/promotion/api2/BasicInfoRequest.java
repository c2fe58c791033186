/*
 * Supplies the base request source with a Retrofit call that posts the map from getParams to the
 * promotion basic endpoint and yields an AccountInfo wrapped in BaseActivity.
 */
package app.promotion.api2;

import com.weldeza.bridge.mine.bean.AccountInfo;

import app.base.api.BaseRequestSource;
import app.analytics.activity.response.BaseActivity;
import app.bridge.Strings;

import retrofit2.Call;
import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;

public final class BasicInfoRequest extends BaseRequestSource<AccountInfo> {
    @Override
    public Call<BaseActivity<AccountInfo>> createCall(Retrofit apiClient) {
        Intrinsics.checkNotNull(apiClient, Strings.decode(""));
        // This class adds no parameters of its own, so only what getParams returns is sent.
        return apiClient.create(PromotionApi.class).fetchBasicInfo(getParams());
    }
}
