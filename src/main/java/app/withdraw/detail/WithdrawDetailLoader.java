package app.withdraw.detail;

import android.util.ArrayMap;

import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailEntity;

import app.base.api.BaseRequestSource;
import app.bridge.Strings;
import app.main.network.model.response.Response;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * 提现详情数据加载器
 */
public final class WithdrawDetailLoader extends BaseRequestSource<WithdrawDetailEntity> {

    @Override
    public Call<Response<WithdrawDetailEntity>> createCall(Retrofit client) {
        return client
                .create(WithdrawApi.class)
                .getWithdrawInfos(getParams());
    }

    @Override
    public void addParams(ArrayMap<String, Object> params) {
        params.put(Strings.decrypt(""), 1);
        params.put(Strings.decrypt(""), 10);
    }
}
