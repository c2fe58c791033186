package com.common.base.module;

import com.torvinor.jzcts.R;

// Layout ids of the earn home.
public final class AppStateChecker {
    public static final int layoutHome = R.layout.activity_home;
}
