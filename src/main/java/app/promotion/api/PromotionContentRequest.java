package app.promotion.api;

import android.util.ArrayMap;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.module.data.phrase.bean.BaseActivity;
import app.base.api.BaseRequestSource;
import app.bridge.Strings;

import restclient.ApiClient;
import restclient.ApiCall;

/**
 * app 内推广内容请求。
 */
public final class PromotionContentRequest extends BaseRequestSource<List<?>> {

    @Override
    public ApiCall<BaseActivity<List<Object>>> createCall(ApiClient api) {
        Intrinsics.checkNotNullParameter(api, Strings.decode(""));
        return api.create(PromotionService.class).getContent(buildParams());
    }

    @Override
    public void putParams(ArrayMap<String, Object> args) {
        Intrinsics.checkNotNullParameter(args, Strings.decode(""));
        super.putParams(args);
        args.put(Strings.decode(""), Strings.decode(""));
        args.put(Strings.decode(""), 10);
    }
}
