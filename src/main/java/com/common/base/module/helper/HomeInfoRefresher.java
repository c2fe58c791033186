package com.common.base.module.helper;

import com.weldeza.bridge.coin.UserInfo;

import org.greenrobot.eventbus.EventBus;

// Hands the user's info on to the home's subscribers when the home info is to be refreshed.
public final class HomeInfoRefresher {
    public static final HomeInfoRefresher INSTANCE = new HomeInfoRefresher();

    public final void refresh(UserInfo info) {
        if (info != null) {
            EventBus.getDefault().post(info);
        }
    }
}
