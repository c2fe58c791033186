package app.withdraw.detail;

import android.util.ArrayMap;

import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailEntity;

import app.base.api.BaseRequestSource;
import app.bridge.Strings;
import app.main.network.model.response.Response;

import httpapi.ApiCall;
import httpapi.ApiClient;

/**
 * 提现详情数据加载器
 */
public final class WithdrawDetailLoader extends BaseRequestSource<WithdrawDetailEntity> {

    @Override
    public ApiCall<Response<WithdrawDetailEntity>> createCall(ApiClient client) {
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
