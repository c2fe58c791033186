package com.weldeza.bridge.external;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter service contract, declared as an IProvider.
 */
public interface IExternalChannel extends IProvider {
    boolean isIgnored(String variant);
    int getPendingTab();
    void refresh();
}
