package app.withdraw.detail;

import android.util.ArrayMap;

import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailEntity;

import app.main.network.model.response.Response;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 提现相关API接口
 */
public interface WithdrawApi {

    @POST("/promotion/withdraw/infos")
    Call<Response<WithdrawDetailEntity>> getWithdrawInfos(@Body ArrayMap<String, Object> params);
}
