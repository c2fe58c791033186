package com.common.base.module;

import com.torvinor.jzcts.R;

// Tab label colours of the earn home.
public final class ColorResIds {
    public static final int colorResInactive = R.color.home_tab_inactive;
    public static final int colorResActive = R.color.home_tab_active;
}
