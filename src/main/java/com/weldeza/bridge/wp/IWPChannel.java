package com.weldeza.bridge.wp;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.bridge.Strings;
import app.cache.mmkv.MmkvStore;

public interface IWPChannel extends IProvider {

    Class<?> getActivityClass();

    String getDesc();

    String getName();

    int meters();

    int getMaxVersion();

    /** The page of the user agreement that the privacy dialogs link to, as the settings hold it. */
    default String getAgreementUrl() {
        return MmkvStore.Companion.getString(Strings.decode(""), "");
    }

    /** The page of the privacy policy that the privacy dialogs link to, as the settings hold it. */
    default String getPrivacyUrl() {
        return MmkvStore.Companion.getString(Strings.decode(""), "");
    }

    /**
     * The static open ignores both arguments, so calling it has no effect.
     */
    final class WPChannelDefaults {
        // Default implementation; does nothing.
        public static void open(IWPChannel channel, Context context) {}
    }
}
