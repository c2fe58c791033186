package app.core.network;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.network.request.Request2;

/**
 * 回调
 */
public interface BaseActivity {

    /**
     * @param request 请求体
     * @param data 泛型数据
     * @param crop 结果回调
     */
    <T> boolean process(Request2<T> request, T data,
            Function3<? super T, ? super Integer, ? super String, Unit> crop);

    /**
     * @param request 请求体
     * @param code 返回码
     * @param message 错误信息
     */
    <T> boolean shouldRetry(Request2<T> request, int code, String message);
}
