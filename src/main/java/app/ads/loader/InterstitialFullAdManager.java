/*
 * Requests one mediated full-screen interstitial ad. load saves the slot id and calls
 * loadInterstitialFull at once if the mediation SDK's configuration is loaded, or registers
 * configCallback to make that call later. loadInterstitialFull builds a slot with per-network
 * options, a 600 by 600 size, half volume, the user id from MiitHelper.getOAID, a one-entry custom
 * data map and fixed orientation 2, then passes the caller's load callback to the SDK. destroy
 * releases the ad and unregisters the callback.
 */
package app.ads.loader;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import java.util.HashMap;
import java.util.Map;

import org.bun.mittmdid.help.MiitHelper;

import app.bridge.Strings;

public class InterstitialFullAdManager {
    static {
        Strings.decode("");
    }

    public Activity activity;
    public GMInterstitialFullAd interstitialFullAd;
    public GMInterstitialFullAdLoadCallback loadCallback;

    /**
     * Slot id from the last load call, used by configCallback for the deferred request.
     */
    public String slotId;

    public InterstitialFullAdManager(Activity activity, GMInterstitialFullAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    public GMInterstitialFullAd getInterstitialFullAd() {
        return interstitialFullAd;
    }

    /**
     * Calling this again before configuration is loaded registers the same callback object once
     * more and overwrites slotId.
     */
    public void load(String slotId) {
        this.slotId = slotId;

        if (GMMediationAdSdk.configLoadSuccess()) {
            loadInterstitialFull(slotId);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * interstitialFullAd keeps its reference after being destroyed, so the getter still returns
     * that instance.
     */
    public void destroy() {
        if (interstitialFullAd != null) {
            interstitialFullAd.destroy();
        }

        activity = null;
        loadCallback = null;
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Calls loadInterstitialFull directly with the stored slotId, without checking
            // configLoadSuccess.
            loadInterstitialFull(slotId);
        }
    };


    /**
     * Creates a new GMInterstitialFullAd on each call and replaces the stored reference.
     */
    public final void loadInterstitialFull(String slotId) {
        interstitialFullAd = new GMInterstitialFullAd(activity, slotId);

        //custom data passed with the request
        Map<String, String> customMap = new HashMap<>();
        // The custom data map carries a single entry.
        customMap.put(Strings.decode(""), Strings.decode(""));

        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                //set playback volume for video
                .setVolume(0.5f)
                //user id
                .setUserID(MiitHelper.getOAID())
                .setCustomData(customMap)
                .setOrientation(2)
                .setBidNotify(true)
                .build();

        // Success or failure is reported only through loadCallback.
        interstitialFullAd.loadAd(adSlot, loadCallback);
    }

}
