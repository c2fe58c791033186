/*
 * A Retrofit interface with two POST endpoints, each sending the params map as the request body
 * and returning a BaseActivity that wraps a list.
 */
package app.promotion.api;

import android.util.ArrayMap;

import com.weldeza.pharse.bean.RoboUserBean;

import java.util.List;

import app.analytics.activity.response.BaseActivity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * app 内推广信息接口。
 */
public interface PromotionService {

    @POST("/promotion/content")
    Call<BaseActivity<List<Object>>> getContent(@Body ArrayMap<String, Object> params);

    @POST("/promotion/random/nickname")
    Call<BaseActivity<List<RoboUserBean>>> getRandomNickname(@Body ArrayMap<String, Object> params);
}
