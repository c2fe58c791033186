/*
 * Requests one mediated interstitial ad. load stores the slot id and either calls loadInterstitial
 * straight away, when the mediation SDK's configuration is loaded, or registers configCallback to
 * call it once configuration arrives. loadInterstitial builds a slot of 600 by 600 at half volume
 * with the per-network options and passes the caller's load callback to the SDK. destroy releases
 * the ad and unregisters the callback.
 */
package app.ads.loader;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import app.bridge.Strings;

public class InterstitialAdManager {
    private static final String TAG = Strings.decode("") + InterstitialAdManager.class.getSimpleName();

    public Activity activity;
    public GMInterstitialAd interstitialAd;
    public GMInterstitialAdLoadCallback loadCallback;

    /**
     * Read by configCallback, so the deferred request uses the id from the most recent load call.
     */
    public String slotId;

    public InterstitialAdManager(Activity activity, GMInterstitialAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    /**
     * Null until loadInterstitial runs; after destroy it still returns the destroyed ad.
     */
    public GMInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    /**
     * load ad
     */
    public void load(String slotId) {
        this.slotId = slotId;

        if (GMMediationAdSdk.configLoadSuccess()) {
            loadInterstitial(slotId);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Each call creates a new GMInterstitialAd and replaces the stored reference before the
     * request is sent.
     */
    public final void loadInterstitial(String slotId) {
        interstitialAd = new GMInterstitialAd(activity, slotId);

        //create ad request param
        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                //set for Baidu ad container
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                //set for GDT ad container
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                //the ad size
                .setImageAdSize(600, 600)
                //the video volume
                .setVolume(0.5f)
                .setBidNotify(true)
                .build();
        // The outcome is delivered only to loadCallback.
        interstitialAd.loadAd(adSlot, loadCallback);
    }


    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Requests directly with the stored slotId, without rechecking configuration.
            loadInterstitial(slotId);
        }
    };

    /**
     * Unregistering stops a pending configuration event from building an ad after activity has
     * been set to null.
     */
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        activity = null;
        loadCallback = null;
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }
}
