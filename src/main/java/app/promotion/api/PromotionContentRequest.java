/*
 * Builds the promotion content POST: createCall binds PromotionService.getContent to the params
 * map, which fillParams fills on top of the base request's entries.
 */
package app.promotion.api;

import android.util.ArrayMap;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.activity.response.BaseActivity;
import app.base.api.BaseRequestSource;
import app.bridge.Strings;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * app 内推广内容请求。
 */
public final class PromotionContentRequest extends BaseRequestSource<List<?>> {

    @Override
    public Call<BaseActivity<List<Object>>> createCall(Retrofit api) {
        Intrinsics.checkNotNullParameter(api, Strings.decode(""));
        return api.create(PromotionService.class).getContent(getParams());
    }

    @Override
    public void fillParams(ArrayMap<String, Object> args) {
        Intrinsics.checkNotNullParameter(args, Strings.decode(""));
        // The base entries go in first, so the two entries added below replace any base entries
        // with the same keys.
        super.fillParams(args);
        args.put(Strings.decode(""), Strings.decode(""));
        args.put(Strings.decode(""), 10);
    }
}
