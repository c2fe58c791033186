/*
 * Declares the Retrofit endpoint that POSTs a parameter map as the request body and returns
 * withdrawal details wrapped in BaseActivity.
 */
package app.withdraw.detail;

import android.util.ArrayMap;

import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailEntity;

import app.analytics.activity.response.BaseActivity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 提现相关API接口
 */
public interface WithdrawApi {

    @POST("/promotion/withdraw/infos")
    Call<BaseActivity<WithdrawDetailEntity>> getWithdrawInfos(@Body ArrayMap<String, Object> params);
}
