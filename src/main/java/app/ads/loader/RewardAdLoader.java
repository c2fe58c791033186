/*
 * Loads a rewarded video ad through the mediation SDK once the SDK's settings config is available.
 * requestAd stores the code id and orientation, then either loads at once or registers
 * configCallback, which later calls loadRewardAd with those stored fields. Each load creates a new
 * GMRewardAd, and its result goes to the callback passed to the constructor. getRewardAd returns
 * the most recently created instance. destroy releases that ad, clears the activity and callback
 * references and unregisters the config callback.
 */
package app.ads.loader;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.Map;

import org.bun.mittmdid.help.MiitHelper;

import app.bridge.Strings;

public class RewardAdLoader {
    private Activity activity;
    private GMRewardAd rewardAd;
    private String codeId;
    private int orientation;
    private GMRewardedAdLoadCallback loadCallback;
    /**
     * Reads codeId and orientation when the config arrives, so it uses the values from the most
     * recent requestAd call.
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadRewardAd(codeId, orientation);
        }
    };

    static {
        Strings.decode("");
    }

    public RewardAdLoader(Activity activity, GMRewardedAdLoadCallback callback) {
        this.activity = activity;
        this.loadCallback = callback;
    }

    public GMRewardAd getRewardAd(){
        return rewardAd;
    }

    public void requestAd(String codeId, int orientation) {
        // Both values are stored before the config check because the deferred path loads from
        // these fields rather than from the arguments.
        this.orientation = orientation;
        this.codeId = codeId;
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadRewardAd(codeId, orientation);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    public void destroy() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        activity = null;
        loadCallback = null;
        // Unregistering stops a later config callback from starting a load after activity and
        // loadCallback have been set to null.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    private void loadRewardAd(String codeId, int orientation) {
        // Each call creates a new instance, which getRewardAd and destroy then refer to.
        rewardAd = new GMRewardAd(activity, codeId);
        Map<String, String> extra = new HashMap<>();
        extra.put(Strings.decode(""), Strings.decode(""));
        extra.put(Strings.decode(""), Strings.decode(""));
        extra.put(Strings.decode(""), Strings.decode(""));
        extra.put(Strings.decode(""), Strings.decode(""));
        extra.put(Strings.decode(""), Strings.decode(""));
        extra.put(Strings.decode(""), Strings.decode(""));
        extra.put(Strings.decode(""), Strings.decode(""));
        // The request starts muted at volume 0 with bid notification on, and it sends the OAID
        // from MiitHelper as the user id.
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0.0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())//广点通最佳实践
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())//Baidu最佳实践
                .setCustomData(extra)
                .setUserID(MiitHelper.getOAID())//用户id
                .setUseSurfaceView(false)//是否使用SurfaceView播放视频
                .setOrientation(orientation) //期望视频的播放方向
                .setBidNotify(true)
                .build();
        //加载广告
        rewardAd.loadAd(adSlot, loadCallback);
    }
}
