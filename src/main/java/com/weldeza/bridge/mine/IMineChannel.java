package com.weldeza.bridge.mine;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.weldeza.bridge.mine.bean.AccountInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * ARouter provider for the mine module. Most results arrive through Kotlin callbacks, not return
 * values.
 */
public interface IMineChannel extends IProvider {
    /**
     * 获取"我的"Fragment
     * @return Fragment实例
     */
    Fragment createFragment();

    void load(Context context, Function1<? super Boolean, Unit> callback);

    void bindWechat(Activity activity, Function1<? super Boolean, Unit> callback);

    void request(Context context, int first, int second, double value, String text, Function1<? super Boolean, Unit> callback);

    /**
     * Same parameters as request, with an extra string before the callback.
     */
    void requestExtended(Context context, int first, int second, double value, String text, String extra, Function1<? super Boolean, Unit> callback);

    String getValue(Context context, String key);

    void query(String key, Function2<? super Integer, ? super Integer, Unit> callback);

    /**
     * Account info is delivered through callback rather than returned.
     */
    void fetchAccount(boolean refresh, Function1<? super AccountInfo, Unit> callback);

    /**
     * 刷新"我的"页面数据
     */
    void refresh();

    /**
     * 获取登录状态
     * @return true-已登录，false-未登录
     */
    boolean isLoggedIn();

    /** Whether the device already holds an account (signed in before). */
    boolean isRegistered();
}
