/*
 * Builds the relation-status call for the promotion API. fillParams is the hook where this request
 * puts one fixed entry into the parameter map, and createCall posts the map from getParams to the
 * relation_status endpoint, yielding a WithdrawEntity.
 */
package app.promotion.api2;

import android.util.ArrayMap;

import com.weldeza.stepcount.mine.bean.WithdrawEntity;

import app.base.api.BaseRequestSource;
import app.analytics.activity.response.BaseActivity;
import app.bridge.Strings;

import retrofit2.Call;
import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;

public final class RelationStatusRequest extends BaseRequestSource<WithdrawEntity> {
    @Override
    public Call<BaseActivity<WithdrawEntity>> createCall(Retrofit apiClient) {
        Intrinsics.checkNotNull(apiClient, Strings.decode(""));
        return apiClient.create(PromotionApi.class).fetchRelationStatus(getParams());
    }

    @Override
    public void fillParams(ArrayMap<String, Object> params) {
        Intrinsics.checkNotNull(params, Strings.decode(""));
        // Key and value are both constants, so every instance of this request adds the same entry.
        params.put(Strings.decode(""), Strings.decode(""));
    }


}
