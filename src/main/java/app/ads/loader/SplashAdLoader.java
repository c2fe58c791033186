/*
 * Loads a splash ad through the mediation SDK, first waiting for the SDK settings config if it has
 * not loaded yet. requestAd records the code id, logs an analytics event for whichever path it
 * takes, and then either loads immediately or registers configCallback. That callback logs its own
 * event and loads with the stored code id. loadSplashAd builds a screen-sized slot, sends load
 * results to the load callback, and attaches the listener given at construction to the ad. destroy
 * releases the ad, unregisters the config callback and clears the references.
 */
package app.ads.loader;

import android.app.Activity;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import app.analytics.AnalyticsEventsKt;
import app.bridge.Strings;

public class SplashAdLoader {
    private static final String TAG = Strings.decode("") + SplashAdLoader.class.getSimpleName();
    private GMSplashAd splashAd;
    private Activity activity;
    /**
     * Passed to the slot builder's setForceLoadBottom on every load.
     */
    private boolean forceLoadBottom = false;
    private String codeId;
    private GMSplashAdLoadCallback loadCallback;
    private GMSplashAdListener listener;
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            //load config success callback
            AnalyticsEventsKt.trackEvent(Strings.decode(""), Strings.decode(""));
            loadSplashAd(codeId);
        }
    };

    public GMSplashAd getSplashAd(){
        return splashAd;
    }

    public SplashAdLoader(Activity activity, boolean forceLoadBottom, GMSplashAdLoadCallback loadCallback,GMSplashAdListener listener) {
        this.activity = activity;
        this.forceLoadBottom = forceLoadBottom;
        this.loadCallback = loadCallback;
        this.listener = listener;
    }

    public void requestAd(String codeId) {
        // Kept in a field so that the deferred configCallback loads the same code id.
        this.codeId = codeId;
        if (GMMediationAdSdk.configLoadSuccess()) {
            AnalyticsEventsKt.trackEvent(Strings.decode(""), Strings.decode(""));
            loadSplashAd(codeId);
        } else {
            AnalyticsEventsKt.trackEvent(Strings.decode(""), Strings.decode(""));
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
        }
        // Stops a pending config callback from starting a load after the activity, callback and
        // listener references are cleared.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        activity = null;
        loadCallback = null;
        listener = null;
    }

    private void loadSplashAd(String codeId) {
        splashAd = new GMSplashAd(activity, codeId);
        splashAd.setAdSplashListener(listener);
        // The image size comes from the activity's screen width and height as UIUtils reports
        // them, and the timeout value is 15000.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                .setTimeOut(15000)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .setForceLoadBottom(forceLoadBottom)
                .setBidNotify(true)
                .setSplashShakeButton(true)
                .setSplashPreLoad(true)
                .build();
        // The second argument is null, so load results reach only loadCallback, while ad events go
        // to the listener set above.
        splashAd.loadAd(adSlot, null, loadCallback);
    }
}
