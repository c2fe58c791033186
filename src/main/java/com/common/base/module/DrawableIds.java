package com.common.base.module;

import com.torvinor.jzcts.R;

// Tab icons of the earn home.
public final class DrawableIds {
    public static final int drawableResHomeIdle = R.drawable.home_tab_idle;
    public static final int drawableResHomeActive = R.drawable.home_tab_active;
    public static final int drawableResSecondIdle = R.drawable.home_tab_idle;
    public static final int drawableResSecondActive = R.drawable.home_tab_active;
    public static final int drawableResMidActive = R.drawable.home_tab_mid;
    public static final int drawableResMineIdle = R.drawable.home_tab_idle;
    public static final int drawableResMineActive = R.drawable.home_tab_active;
}
