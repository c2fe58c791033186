/*
 * Requests a batch of mediated native ads. load stores the slot id, ad count and style type, then
 * requests immediately if the mediation SDK's configuration is loaded, or registers configCallback
 * to replay the request with the stored values once configuration arrives. loadNativeAd builds the
 * slot with per-network options, a top-right logo layout, an image width taken from the screen and
 * the requested count, and passes the caller's load callback to the SDK. destroy releases the ad
 * and unregisters the callback.
 */
package app.ads.loader;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

import app.bridge.Strings;

public class NativeAdManager {
    private static final String TAG = Strings.decode("") + NativeAdManager.class.getSimpleName();

    public Activity activity;
    public GMNativeAdLoadCallback loadCallback;
    public GMUnifiedNativeAd nativeAd;

    public String slotId;
    /**
     * Number of ads asked for in one request, passed unchanged to setAdCount.
     */
    public int adCount;
    /**
     * Passed unchanged to setAdStyleType; its meaning is defined by the SDK.
     */
    public int adStyleType;

    public NativeAdManager(Activity activity, GMNativeAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    /**
     * All three arguments are stored before the configuration check so the deferred request can
     * reuse them.
     */
    public void load(String slotId, int adCount, int adStyleType) {
        this.slotId = slotId;
        this.adCount = adCount;
        this.adStyleType = adStyleType;

        if (GMMediationAdSdk.configLoadSuccess()) {
            loadNativeAd(slotId, adCount, adStyleType);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }


    /**
     * nativeAd is destroyed but not cleared, while activity and loadCallback are set to null.
     */
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        activity = null;
        loadCallback = null;
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }


    //load the native ad when the sdk config successfully loaded
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Calls loadNativeAd directly with the stored values, without rechecking
            // configuration.
            loadNativeAd(slotId, adCount, adStyleType);
        }
    };

    /**
     * The image width is the screen width in dp cast to int, then reduced by 80; for example 411.4
     * dp becomes 411, giving a width of 331.
     */
    public final void loadNativeAd(String slotId, int adCount, int adStyleType) {
        // A new GMUnifiedNativeAd replaces the stored reference on every call.
        nativeAd = new GMUnifiedNativeAd(activity, slotId);
        //position and size of the GDT logo
        FrameLayout.LayoutParams gdtLogoLayoutParams = new FrameLayout.LayoutParams(
                UIUtils.dip2px(activity.getApplicationContext(), 40),
                UIUtils.dip2px(activity.getApplicationContext(), 13),
                Gravity.TOP | Gravity.RIGHT);

        // The logo size and position reach the SDK only through this builder, which is built into
        // the slot below.
        GMAdSlotGDTOption.Builder builder = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(gdtLogoLayoutParams);

        //set for the native ad
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                //set for Baidu ad container
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                //set for GDT ad container
                .setGMAdSlotGDTOption(builder.build())
                //set params for Admob ad
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(adStyleType)
                //screen width minus 80 dp, height 0
                .setImageAdSize((int) UIUtils.getScreenWidthDp(activity.getApplicationContext()) - 80, 0)
                //number of ad to be loaded
                .setAdCount(adCount)
                .setBidNotify(true)
                .build();
        //load ad
        nativeAd.loadAd(adSlot, loadCallback);
    }
}
