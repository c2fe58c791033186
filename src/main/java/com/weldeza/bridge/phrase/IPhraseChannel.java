package com.weldeza.bridge.phrase;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider that supplies the phrase fragment.
 */
public interface IPhraseChannel extends IProvider {

    Fragment getFragment();
}
