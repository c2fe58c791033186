/*
 * Requests one mediated full-screen video ad. load records the slot id and orientation, then
 * requests the ad immediately if the mediation SDK's configuration is already loaded; otherwise it
 * registers configCallback, which replays the request with the stored values. loadFullVideoAd
 * builds the request slot, including the user id from MiitHelper.getOAID and a custom data map,
 * and passes the caller's load callback to the SDK. destroy releases the ad and unregisters the
 * callback.
 */
package app.ads.loader;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import java.util.HashMap;
import java.util.Map;

import org.bun.mittmdid.help.MiitHelper;

import app.bridge.Strings;

public class FullVideoAdManager {
    private static final String TAG = Strings.decode("") + FullVideoAdManager.class.getSimpleName();

    public Activity activity;
    public GMFullVideoAdLoadCallback loadCallback;
    public GMFullVideoAd fullVideoAd;

    public String slotId;
    /**
     * Kept alongside slotId so the deferred request in configCallback uses the same orientation
     * the caller asked for.
     */
    public int orientation;

    public FullVideoAdManager(Activity activity, GMFullVideoAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    /**
     * Null until loadFullVideoAd has run at least once.
     */
    public GMFullVideoAd getFullVideoAd() {
        return fullVideoAd;
    }

    public void load(String slotId, int orientation) {
        this.orientation = orientation;
        this.slotId = slotId;

        if (GMMediationAdSdk.configLoadSuccess()) {
            loadFullVideoAd(slotId, orientation);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }


    /**
     * fullVideoAd is destroyed but not cleared, so getFullVideoAd still returns the destroyed
     * instance afterwards.
     */
    public void destroy() {
        if (fullVideoAd != null) {
            fullVideoAd.destroy();
        }
        activity = null;
        loadCallback = null;
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    /**
     * 穿山甲sdk配置加载回调，保证config配置加载成功后去请求广告
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Calls loadFullVideoAd directly with the stored values, without checking
            // configLoadSuccess again.
            loadFullVideoAd(slotId, orientation);
        }
    };

    /**
     * Builds a fresh GMFullVideoAd on every call and stores it in fullVideoAd, replacing the
     * previous reference.
     */
    public final void loadFullVideoAd(String slotId, int orientation) {
        fullVideoAd = new GMFullVideoAd(activity, slotId);

        //custom data passed with the request
        Map<String, String> customMap = new HashMap<>();
        // The map holds exactly one entry and goes to setCustomData as a whole.
        customMap.put(Strings.decode(""), Strings.decode(""));

        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                //set for GDT ad container
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                //set for Baidu ad container
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(MiitHelper.getOAID())//user ID
                .setOrientation(orientation)//the direction required by the video
                .setCustomData(customMap)
                .setBidNotify(true)
                .build();

        // The loaded or failed result is reported only through loadCallback.
        fullVideoAd.loadAd(adSlot, loadCallback);
    }
}
