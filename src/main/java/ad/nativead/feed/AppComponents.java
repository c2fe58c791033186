/*
 * Loads and shows a full-screen video ad and passes its lifecycle events to the reporter returned
 * by getAdHolder. loadAd creates a FullVideoAdManager and keeps it in videoAd for reuse. If an ad
 * is already ready, loadAd calls show(true) instead of loading again; otherwise it loads, and
 * show(false) runs once the ad is cached. show attaches a listener that reports show, click,
 * close, skip and show-failure events and hands rewards to onReward, then displays the ad only
 * when it is ready. The loading flag blocks overlapping loads until a load either fails or caches.
 */
package ad.nativead.feed;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;

import app.ads.loader.FullVideoAdManager;
import app.ads.report.AdEventReporter;
import app.bridge.Strings;
import kotlin.jvm.internal.Intrinsics;

/**
 * 全屏视频广告：已就绪时直接展示，否则加载，缓存完成后展示；展示、点击、关闭、跳过等事件交给上报器。
 */
public final class AppComponents extends AdSlot {
    /**
     * Null until the first loadAd creates it, so show does nothing and isReady returns false
     * before any load.
     */
    public FullVideoAdManager videoAd;

    @Override
    public void destroy() {
        super.destroy();
        // The null check covers destroy running before any load has created the manager.
        if (videoAd != null) videoAd.destroy();
    }

    /**
     * loadThenShown is the first argument of every report, so events record whether the ad was
     * shown at once from loadAd (true) or after caching (false).
     */
    public void show(boolean loadThenShown) {
        // Each guard returns without reporting anything; show never starts a load itself.
        if (!isEnabled()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The field is read into a local once, so the checks below and the listener use the same
        // manager and ad.
        FullVideoAdManager manager = videoAd;
        if (manager == null) {
            return;
        }
        GMFullVideoAd fullVideoAd = manager.getFullVideoAd();
        if (fullVideoAd == null) {
            return;
        }
        // A new listener is set on each call, so later callbacks carry the loadThenShown value of
        // the latest show call.
        fullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                AdEventReporter reporter = getAdHolder();
                if (reporter != null) {
                    // getShowEcpm may return null; each derived field then falls back to null, and
                    // the network name goes through normalize with null.
                    GMAdEcpmInfo ecpm = fullVideoAd.getShowEcpm();
                    AdEventReporter.reportEventExtended$default(
                            reporter,
                            loadThenShown,
                            "",
                            normalize(ecpm != null ? ecpm.getAdnName() : null, 8),
                            convertType(8),
                            null,
                            null,
                            null,
                            ecpm != null ? ecpm.getPreEcpm() : null,
                            ecpm != null ? ecpm.getAdNetworkRitId() : null,
                            ecpm != null ? ecpm.getReqBiddingType() : null,
                            112,
                            null);
                }
            }

            @Override
            public void onFullVideoAdShowFail(AdError adError) {
                // A null error fails this check before anything is reported.
                Intrinsics.checkNotNullParameter(adError, Strings.decode("PAc="));
                AdEventReporter reporter = getAdHolder();
                if (reporter != null) {
                    reporter.reportError(adError);
                }
            }

            @Override
            public void onFullVideoAdClick() {
                AdEventReporter reporter = getAdHolder();
                if (reporter != null) {
                    GMAdEcpmInfo ecpm = fullVideoAd.getShowEcpm();
                    AdEventReporter.reportClick$default(
                            reporter,
                            loadThenShown,
                            "",
                            normalize(ecpm != null ? ecpm.getAdnName() : null, 8),
                            convertType(8),
                            null,
                            null,
                            null,
                            ecpm != null ? ecpm.getPreEcpm() : null,
                            ecpm != null ? ecpm.getAdNetworkRitId() : null,
                            ecpm != null ? ecpm.getReqBiddingType() : null,
                            112,
                            null);
                }
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                Intrinsics.checkNotNullParameter(rewardItem, Strings.decode("PAc="));
                // Rewards go to onReward even when there is no reporter, unlike the other
                // callbacks.
                onReward(rewardItem);
            }

            @Override
            public void onFullVideoAdClosed() {
                AdEventReporter reporter = getAdHolder();
                if (reporter != null) {
                    GMAdEcpmInfo ecpm = fullVideoAd.getShowEcpm();
                    reporter.reportEvent(
                            loadThenShown,
                            "",
                            normalize(ecpm != null ? ecpm.getAdnName() : null, 8),
                            convertType(8),
                            ecpm != null ? ecpm.getPreEcpm() : null,
                            ecpm != null ? ecpm.getAdNetworkRitId() : null,
                            ecpm != null ? ecpm.getReqBiddingType() : null);
                }
            }

            // Completion and video errors are left unreported.
            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onSkippedVideo() {
                AdEventReporter reporter = getAdHolder();
                if (reporter != null) {
                    GMAdEcpmInfo ecpm = fullVideoAd.getShowEcpm();
                    reporter.reportAction(
                            loadThenShown,
                            "",
                            normalize(ecpm != null ? ecpm.getAdnName() : null, 8),
                            convertType(8),
                            ecpm != null ? ecpm.getPreEcpm() : null,
                            ecpm != null ? ecpm.getAdNetworkRitId() : null,
                            ecpm != null ? ecpm.getReqBiddingType() : null);
                }
            }
        });
        // When the ad is not ready, the listener stays attached but nothing is displayed or
        // reported.
        if (fullVideoAd.isReady()) {
            fullVideoAd.showFullAd(activity);
            AdEventReporter reporter = getAdHolder();
            if (reporter != null) {
                // 展示后再读取当前广告的 ecpm 信息
                FullVideoAdManager current = videoAd;
                GMFullVideoAd shownAd = current != null ? current.getFullVideoAd() : null;
                GMAdEcpmInfo ecpm = shownAd != null ? shownAd.getShowEcpm() : null;
                // 112 为默认参数掩码，对应三个 null 参数
                AdEventReporter.reportActionExtended$default(
                        reporter,
                        loadThenShown,
                        "",
                        normalize(ecpm != null ? ecpm.getAdnName() : null, 8),
                        convertType(8),
                        null,
                        null,
                        null,
                        ecpm != null ? ecpm.getPreEcpm() : null,
                        ecpm != null ? ecpm.getAdNetworkRitId() : null,
                        ecpm != null ? ecpm.getReqBiddingType() : null,
                        112,
                        null);
            }
        }
    }

    @Override
    public boolean isReady() {
        FullVideoAdManager manager = videoAd;
        // Same test as the one in loadAd, so a true result here means loadAd would show instead of
        // loading.
        return manager != null && manager.getFullVideoAd() != null && manager.getFullVideoAd().isReady();
    }

    @Override
    public void loadAd() {
        // Without a placement id or an activity nothing loads and the loading flag is left
        // unchanged.
        String slotId = getPlacementId();
        if (slotId == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        boolean ready = videoAd != null && videoAd.getFullVideoAd() != null && videoAd.getFullVideoAd().isReady();
        if (ready) {
            // An already-ready ad is shown with loadThenShown true, and no new load starts.
            show(true);
            return;
        }

        // The flag is cleared only by onFullVideoLoadFail or onFullVideoCached; if neither
        // callback arrives, every later loadAd returns here.
        if (isLoading()) {
            return;
        }
        setLoading(true);

        AdEventReporter reporter = getAdHolder();
        // The reporter is initialised on each load attempt with the slot id and the ad type as a
        // string.
        if (reporter != null) reporter.init(slotId, String.valueOf(getAdType()));

        FullVideoAdManager manager = this.videoAd;
        if (manager == null) {
            // The load callback is bound to the manager only once; later loads reuse this manager
            // and callback.
            manager = new FullVideoAdManager(activity, new GMFullVideoAdLoadCallback() {
                @Override
                public void onFullVideoLoadFail(AdError adError) {
                    Intrinsics.checkNotNullParameter(adError, Strings.decode("PAc="));
                    AdEventReporter r = getAdHolder();
                    // The flag is cleared before the failure is reported, so a retry from loadAd
                    // is possible.
                    setLoading(false);
                    if (r != null) r.reportFailure(adError);
                }

                @Override
                public void onFullVideoAdLoad() {
                    AdEventReporter r = getAdHolder();
                    // A loaded ad is only reported here; showing waits for the cache callback.
                    if (r != null) r.reportUnlock();
                }

                @Override
                public void onFullVideoCached() {
                    setLoading(false);
                    // The flag is cleared even when disabled, so the cached ad remains for a later
                    // show or isReady check.
                    if (!isEnabled()) return;
                    show(false);
                }
            });
            this.videoAd = manager;
        }
        // Runs for both a new and a reused manager with the current slot id and ad type.
        manager.load(slotId, getAdType());
    }

}
