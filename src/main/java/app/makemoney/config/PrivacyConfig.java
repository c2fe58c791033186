/*
 * Answers the privacy questions the ad SDK asks, mostly by deferring to the GMPrivacyConfig
 * defaults. Four answers differ. Location use is always refused, and device ids come from
 * DeviceIdCollector. The phone-state answer follows a runtime permission check, and the
 * programmatic-recommendation flag is read from MMKV once, when the object is built.
 */
package app.makemoney.config;

import android.content.Context;

import androidx.core.content.PermissionChecker;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.util.List;

import app.cache.mmkv.MmkvStore;
import app.makemoney.feature.util.StringDecoder;
import app.info.AppUtils;
import app.device4.DeviceIdCollector;

/**
 * Privacy config for the ad SDK.
 */
public final class PrivacyConfig extends GMPrivacyConfig {
    /**
     * Read once at construction with a default of true, so a changed stored value is seen only by
     * a new PrivacyConfig; MediationConfig creates a new one each time it builds a config or
     * updates privacy.
     */
    public final boolean programmaticRecommend = MmkvStore.Companion.getBoolean(StringDecoder.decode(""), true);

    @Override
    public boolean appList() {
        return super.appList();
    }

    @Override
    public GMAdConstant.ADULT_STATE getAgeGroup() {
        GMAdConstant.ADULT_STATE ageGroup = super.getAgeGroup();
        return ageGroup;
    }

    @Override
    public String getAndroidId() {
        String androidId = super.getAndroidId();
        return androidId;
    }

    @Override
    public List<String> getAppList() {
        List<String> appList = super.getAppList();
        return appList;
    }

    /**
     * Returns whatever DeviceIdCollector gathers for the application context instead of the SDK
     * default.
     */
    @Override
    public List<String> getDevImeis() {
        Context context = AppUtils.getContext();
        return DeviceIdCollector.getDeviceIds(context);
    }

    @Override
    public String getDevOaid() {
        String devOaid = super.getDevOaid();
        return devOaid;
    }

    @Override
    public String getMacAddress() {
        String macAddress = super.getMacAddress();
        return macAddress;
    }

    @Override
    public boolean isAdult() {
        return super.isAdult();
    }

    @Override
    public boolean isCanUseLocation() {
        return false;
    }

    @Override
    public boolean isCanUseMacAddress() {
        return super.isCanUseMacAddress();
    }

    @Override
    public boolean isCanUseOaid() {
        return super.isCanUseOaid();
    }

    /**
     * True only while the checked runtime permission is denied.
     */
    @Override
    public boolean isCanUsePhoneState() {
        // The value -1 is PermissionChecker.PERMISSION_DENIED, so an app-op denial (-2) yields
        // false. The permission name is decoded from a string on every call.
        return PermissionChecker.checkSelfPermission(AppUtils.getContext(), StringDecoder.decode("")) == -1;
    }

    @Override
    public boolean isCanUseWifiState() {
        return super.isCanUseWifiState();
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return super.isCanUseWriteExternal();
    }

    @Override
    public boolean isLimitPersonalAds() {
        return super.isLimitPersonalAds();
    }

    @Override
    public boolean isProgrammaticRecommend() {
        return programmaticRecommend;
    }
}
