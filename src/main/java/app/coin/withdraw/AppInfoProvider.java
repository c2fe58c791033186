/*
 * Supplies fixed configuration through AppConfig: app id and host from decoded strings, and
 * channel and device ids from AppUtils. It also reports release mode, platform 1, supported types
 * 9 and 11, and no sign key.
 */
package app.coin.withdraw;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import lib.cache.login.core.config.AppConfig;
import app.info.AppUtils;

import app.bridge.Strings;

public final class AppInfoProvider implements AppConfig {
    @Override
    public String getAppId() {
        return Strings.decode("fQdZS30HWEN9");
    }

    @Override
    public String getChannelId() {
        String channelId;
        try {
            channelId = AppUtils.getChannelId();
        } catch (Exception ex) {
            // A failed channel lookup is printed and returned as null instead of propagating.
            ex.printStackTrace();
            channelId = null;
        }
        return channelId;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public int getPlatform() {
        return 1;
    }

    @Override
    public String getHost() {
        return Strings.decode("JEMcAz8NR1wtVAscOVkcXTZNBBoiUAsbLVhGECIYHkFj");
    }

    @Override
    public Bundle getExtras() {
        // A fresh empty Bundle is built on each call.
        return new Bundle();
    }

    @Override
    public String getToken() {
        String token;
        try {
            token = AppUtils.getDeviceId();
        } catch (Exception ex) {
            // Unlike getRequiredToken, a failure here yields null silently.
            token = null;
        }
        return token;
    }

    @Override
    public String getRequiredToken() {
        String token = AppUtils.getDeviceId();
        // Throws instead of returning when the device id is null.
        Intrinsics.checkNotNullExpressionValue(token, Strings.decode("K1IcMCBeDR04fgxbZQ=="));
        return token;
    }

    @Override
    public int[] getSupportedTypes() {
        return new int[]{9, 11};
    }

    @Override
    public String getSignKey() {
        return null;
    }
}
