/*
 * Requests one mediated banner ad for an Activity. load stores the slot id and requests the banner
 * at once if the mediation SDK reports its configuration as loaded; otherwise it registers
 * configCallback, which calls load again once configuration arrives. loadBanner builds the request
 * slot and attaches the ad listener and the native-to-banner listener to each new GMBannerAd,
 * while load results go to the caller's load callback. destroy releases the ad, clears the held
 * references and unregisters the config callback, so it is meant to be the last call.
 */
package app.ads.loader;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeToBannerListener;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

import app.bridge.Strings;

public class BannerAdManager {
    private static final String TAG = Strings.decode("") + BannerAdManager.class.getSimpleName();

    public Activity activity;
    public GMBannerAd bannerAd;

    public GMBannerAdLoadCallback loadCallback;
    public GMBannerAdListener adListener;
    public GMNativeToBannerListener nativeToBannerListener;

    /**
     * Slot id from the latest load call; configCallback reads it, so a second load before
     * configuration arrives changes which slot is requested.
     */
    public String slotId;

    public BannerAdManager(Activity activity, GMBannerAdLoadCallback loadCallback, GMBannerAdListener adListener, GMNativeToBannerListener nativeToBannerListener) {
        this.activity = activity;
        this.loadCallback = loadCallback;
        this.adListener = adListener;
        this.nativeToBannerListener = nativeToBannerListener;
    }

    /**
     * Null before the first loadBanner and again after destroy; otherwise the newest banner, which
     * may still be loading.
     */
    public GMBannerAd getBannerAd() {
        return bannerAd;
    }

    /**
     * Any earlier banner is destroyed first, so repeated calls leave at most one live GMBannerAd
     * per manager.
     */
    public final void loadBanner(String slotId) {
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        bannerAd = new GMBannerAd(activity, slotId);
        bannerAd.setAdBannerListener(adListener);
        bannerAd.setNativeToBannerListener(nativeToBannerListener);
        //position and size of the GDT logo
        FrameLayout.LayoutParams gdtLogoLayoutParams = new FrameLayout.LayoutParams(
                UIUtils.dip2px(activity.getApplicationContext(), 40),
                UIUtils.dip2px(activity.getApplicationContext(), 13),
                Gravity.TOP | Gravity.RIGHT);

        // The logo layout (40 by 13 dp converted to pixels, pinned top-right) only reaches the SDK
        // through this builder, which is built into the slot below.
        GMAdSlotGDTOption.Builder builder = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(gdtLogoLayoutParams);

        //configure the parameter for ad load
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(320, 150)
                //show the close button on the banner
                .setAllowShowCloseBtn(true)
                .setBidNotify(true)
                //set for GDT ad container
                .setGMAdSlotGDTOption(builder.build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setMuted(true)
                .build();

        // The outcome arrives through loadCallback rather than a return value, so success and
        // failure handling belong to the caller.
        bannerAd.loadAd(adSlot, loadCallback);
    }


    /**
     * Unregistering the config callback keeps a late configuration event from running load after
     * activity has been set to null.
     */
    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        activity = null;
        bannerAd = null;
        loadCallback = null;
        adListener = null;

        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }


    /**
     * While configuration is not loaded, each call registers the same callback object again and
     * only the last slotId is kept.
     */
    public void load(String slotId) {
        this.slotId = slotId;

        if (GMMediationAdSdk.configLoadSuccess()) {
            loadBanner(slotId);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * 穿山甲sdk配置加载回调，保证config配置加载成功后去请求广告
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Going back through load rather than loadBanner rechecks configLoadSuccess before the
            // request is built.
            load(slotId);
        }
    };
}
