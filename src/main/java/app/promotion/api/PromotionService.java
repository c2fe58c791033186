package app.promotion.api;

import android.util.ArrayMap;

import com.weldeza.pharse.bean.RoboUserBean;

import java.util.List;

import app.module.data.phrase.bean.BaseActivity;

import restclient.ApiCall;
import restclient.annotation.Body;
import restclient.annotation.Path2;

/**
 * app 内推广信息接口。
 */
public interface PromotionService {

    @Path2("/promotion/content")
    ApiCall<BaseActivity<List<Object>>> getContent(@Body ArrayMap<String, Object> params);

    @Path2("/promotion/random/nickname")
    ApiCall<BaseActivity<List<RoboUserBean>>> getRandomNickname(@Body ArrayMap<String, Object> params);
}
