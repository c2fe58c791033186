/*
 * Builds the promotion home call for the inherited request source. It creates the PromotionApi
 * proxy from the given Retrofit client and posts the parameter map that getParams returns.
 */
package app.promotion.api3;

import com.weldeza.bridge.coin.TaskInfoEntity;

import app.analytics.activity.response.BaseActivity;
import app.base.api.BaseRequestSource;
import app.bridge.Strings;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class PromotionHomeRequest extends BaseRequestSource<TaskInfoEntity> {

    @Override
    public Call<BaseActivity<TaskInfoEntity>> createCall(Retrofit apiClient) {
        Intrinsics.checkNotNullParameter(apiClient, Strings.decode(""));
        return apiClient.create(PromotionApi.class).fetchHome(getParams());
    }
}
