/*
 * Sets up the ad mediation SDK behind a process-wide flag. prepare initializes the SDK with a
 * config from buildAdConfig, which combines the app name, a PrivacyConfig, Pangle and GDT options,
 * and a local JSON config read from an asset named by KeyHolder. It then calls setupSegmentInfo to
 * set a segment channel from synchronized data. Later prepare calls return early until release
 * clears the flag, and updatePrivacy can push a fresh PrivacyConfig at any time.
 */
package app.makemoney.config;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMGdtOption;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

import app.overlay.KeyHolder;
import app.makemoney.feature.util.StringDecoder;
import app.sync.provider.SyncManager;
import app.info.AppUtils;
import app.analytics.AnalyticsEventsKt;
import common.util.app.codec.Base64Util;

/**
 * Ad mediation SDK setup.
 */
public final class MediationConfig {
    public static final MediationConfig INSTANCE = new MediationConfig();

    /**
     * Set only after initialize and setupSegmentInfo both return, so an exception in either leaves
     * it false and the next prepare runs the setup again.
     */
    public static boolean initialized;

    public final void prepare() {
        if (initialized) {
            return;
        }
        GMMediationAdSdk.initialize(AppUtils.getContext(), buildAdConfig());
        setupSegmentInfo();
        initialized = true;
    }

    /**
     * Only the flag is cleared; the SDK is not shut down here, so the next prepare calls
     * initialize again.
     */
    public final void release() {
        initialized = false;
    }

    public final void updatePrivacy() {
        GMMediationAdSdk.updatePrivacyConfig(new PrivacyConfig());
    }

    public final GMAdConfig buildAdConfig() {
        GMConfigUserInfoForSegment userInfo = new GMConfigUserInfoForSegment();
        // The SDK starts with an empty channel; setupSegmentInfo, which prepare calls right after
        // initialize, replaces it.
        userInfo.setChannel("");

        String adsConfigJson = KeyHolder.INSTANCE.getKey();
        String data = readAsset(adsConfigJson, AppUtils.getContext());
        JSONObject jsonObject;
        // Any parse failure leaves the local config null instead of stopping setup, including the
        // empty string readAsset returns when the asset cannot be opened.
        try {
            jsonObject = new JSONObject(data);
        } catch (Exception e) {
            jsonObject = null;
        }

        return new GMAdConfig.Builder()
                .setAppId(StringDecoder.decode(""))
                .setAppName(AppUtils.getAppName())
                .setPrivacyConfig(new PrivacyConfig())
                .setConfigUserInfoForSegment(userInfo)
                .setPangleOption(buildPangleOption())
                .setGdtOption(buildGdtOption())
                .setCustomLocalConfig(jsonObject)
                .build();
    }

    public final GMPangleOption buildPangleOption() {
        return new GMPangleOption.Builder()
                .setIsPaid(false)
                .setTitleBarTheme(1)
                .setAllowShowNotify(true)
                .setAllowShowPageWhenScreenLock(true)
                .setDirectDownloadNetworkType(4, 3)
                .setIsUseTextureView(true)
                .setNeedClearTaskReset()
                .setKeywords("")
                .build();
    }

    public final GMGdtOption buildGdtOption() {
        return new GMGdtOption.Builder()
                .setWxInstalled(false)
                .setOpensdkVer(null)
                .setSupportH265(false)
                .setSupportSplashZoomout(false)
                .build();
    }

    /**
     * Joins the asset's lines with no separator, so line breaks are dropped. An IOException is
     * printed, and whatever was read so far is returned, which may be empty.
     */
    public final String readAsset(String name, Context context) {
        StringBuilder buf = new StringBuilder();
        try {
            InputStream stream = context.getAssets().open(name);
            BufferedReader br = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = br.readLine()) != null) {
                buf.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String adsConfigData = buf.toString();
        return adsConfigData;
    }

    /**
     * Loads a synchronized value keyed by the Base64 form of KeyBytes and reports it in an
     * analytics event. The value becomes the segment channel only when it is non-empty and differs
     * from a decoded string; otherwise the channel is empty.
     */
    public final void setupSegmentInfo() {
        String synchronizedData = SyncManager.load(
                Base64Util.encode(KeyBytes.getKey()),
                ""
        );
        AnalyticsEventsKt.trackEvent$default(StringDecoder.decode(""), null, synchronizedData, null, null, null, null, null, null, null, null, 2042, null);

        GMConfigUserInfoForSegment userInfo = new GMConfigUserInfoForSegment();
        userInfo.setChannel((synchronizedData.length() > 0)
                && !synchronizedData.equals(StringDecoder.decode(""))
                        ? synchronizedData : "");

        GMMediationAdSdk.setUserInfoForSegment(userInfo);
    }
}
