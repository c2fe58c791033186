package app.promotion.api;

import android.util.ArrayMap;

import com.weldeza.pharse.bean.RoboUserBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.module.data.phrase.bean.BaseActivity;
import app.base.api.BaseRequestSource;
import app.network.request.Response2;
import app.bridge.Strings;

import restclient.ApiClient;
import restclient.ApiCall;

/**
 * 随机昵称请求。
 */
public final class RandomNicknameRequest extends BaseRequestSource<List<? extends RoboUserBean>> {
    @Override
    public Response2 prefetch() { new Response2().setMessage(Strings.decode("")); return super.prefetch(); }

    @Override
    public ApiCall<BaseActivity<List<RoboUserBean>>> createCall(ApiClient api) {
        Intrinsics.checkNotNullParameter(api, Strings.decode(""));
        return api.create(PromotionService.class).getRandomNickname(buildParams());
    }

    @Override
    public void putParams(ArrayMap<String, Object> args) {
        Intrinsics.checkNotNullParameter(args, Strings.decode(""));
        super.putParams(args);
        args.put(Strings.decode(""), 50);
    }
}
