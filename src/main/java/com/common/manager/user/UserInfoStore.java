package com.common.manager.user;

import com.weldeza.bridge.coin.UserInfo;

// The signed-in user's info as last loaded from the server.
public final class UserInfoStore {
    public static final UserInfoStore INSTANCE = new UserInfoStore();
    public UserInfo userInfo;

    public final UserInfo get() {
        return userInfo;
    }

    public final void set(UserInfo info) {
        userInfo = info;
    }
}
