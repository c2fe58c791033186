/*
 * Builds the random nickname POST: createCall passes the params map to
 * PromotionService.getRandomNickname, whose BaseActivity response wraps a list of RoboUserBean.
 */
package app.promotion.api;

import android.util.ArrayMap;

import com.weldeza.pharse.bean.RoboUserBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.activity.response.BaseActivity;
import app.base.api.BaseRequestSource;
import app.bridge.Strings;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * 随机昵称请求。
 */
public final class RandomNicknameRequest extends BaseRequestSource<List<? extends RoboUserBean>> {
    @Override
    public Call<BaseActivity<List<RoboUserBean>>> createCall(Retrofit api) {
        Intrinsics.checkNotNullParameter(api, Strings.decode(""));
        return api.create(PromotionService.class).getRandomNickname(getParams());
    }

    @Override
    public void fillParams(ArrayMap<String, Object> args) {
        Intrinsics.checkNotNullParameter(args, Strings.decode(""));
        // The base entries are added first; the single integer entry of 50 then goes under a
        // decoded key and replaces any base value stored under that key.
        super.fillParams(args);
        args.put(Strings.decode(""), 50);
    }
}
