package app.withdraw.detail;

import android.util.ArrayMap;

import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailEntity;

import app.main.network.model.response.Response;

import httpapi.ApiCall;
import httpapi.annotation.Body;
import httpapi.annotation.Path;

/**
 * 提现相关API接口
 */
public interface WithdrawApi {

    @Path("/promotion/withdraw/infos")
    ApiCall<Response<WithdrawDetailEntity>> getWithdrawInfos(@Body ArrayMap<String, Object> params);
}
