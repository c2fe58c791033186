package com.common.base.module;

import com.torvinor.jzcts.R;

// String ids of the earn home.
public final class StringResIds {
    public static final int backPressTip = R.string.home_back_press_tip;
}
