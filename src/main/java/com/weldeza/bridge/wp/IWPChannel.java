package com.weldeza.bridge.wp;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IWPChannel extends IProvider {

    Class<?> getWPClass();

    String getWPPath();

    String getWPName();

    int getMinVersion();

    int getMaxVersion();

    /**
     * The static open ignores both arguments, so calling it has no effect.
     */
    final class WPChannelDefaults {
        // Default implementation; does nothing.
        public static void open(IWPChannel channel, Context context) {}
    }
}
