package com.common.base.module;

import com.torvinor.jzcts.R;

// View ids of the earn home.
public final class ViewResIds {
    public static final int resIdTabLayout = R.id.home_tab_layout;
    public static final int resIdContainer = R.id.home_container;
}
