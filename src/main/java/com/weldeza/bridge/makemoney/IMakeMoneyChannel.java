package com.weldeza.bridge.makemoney;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider that hands out the make-money fragment.
 */
public interface IMakeMoneyChannel extends IProvider {
    Fragment getFragment();
}
