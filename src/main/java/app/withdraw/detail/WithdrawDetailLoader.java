/*
 * Supplies the withdrawal-detail request to BaseRequestSource by building a WithdrawApi call and
 * filling two fixed integer parameters.
 */
package app.withdraw.detail;

import android.util.ArrayMap;

import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailEntity;

import app.base.api.BaseRequestSource;
import app.bridge.Strings;
import app.analytics.activity.response.BaseActivity;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * 提现详情数据加载器
 */
public final class WithdrawDetailLoader extends BaseRequestSource<WithdrawDetailEntity> {

    @Override
    public Call<BaseActivity<WithdrawDetailEntity>> createCall(Retrofit client) {
        // A WithdrawApi implementation is created from the supplied client on each call, and
        // getParams() is sent as the POST body.
        return client
                .create(WithdrawApi.class)
                .getWithdrawInfos(getParams());
    }

    @Override
    public void fillParams(ArrayMap<String, Object> params) {
        // Stores the fixed values 1 and 10 under keys returned by Strings.decrypt.
        params.put(Strings.decrypt(""), 1);
        params.put(Strings.decrypt(""), 10);
    }
}
