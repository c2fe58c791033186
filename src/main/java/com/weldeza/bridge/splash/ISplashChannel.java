package com.weldeza.bridge.splash;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Observer;

public interface ISplashChannel extends IProvider {
    /**
     * 判断是否是首次安装后打开
     */
    boolean isFirstLaunch();

    /**
     * 判断是否已同意用户协议
     */
    boolean isAgreed();

    /**
     * 判断是否已展示隐私政策
     */
    boolean isPrivacyShown();

    /**
     * 判断是否需要跳转登录页
     */
    boolean isLoginRequired();

    /**
     * Takes a java.util.Observer as its callback, so the notified value is untyped here.
     */
    void addObserver(Observer callback);

    /**
     * 判断是否是冷启动
     */
    boolean isColdStart();

    /**
     * 判断基础服务是否 ready
     */
    boolean isReady();

    /** Whether the user agreed in the retain dialog (the consent the splash stores). */
    boolean isEnabled();
}
