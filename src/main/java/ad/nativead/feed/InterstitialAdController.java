/*
 * Loads and shows a full-screen interstitial ad through InterstitialFullAdManager and reports its
 * lifecycle to the AdEventReporter returned by getAdHolder(). loadAd either shows an ad that is
 * already ready, or sets the loading flag, creates the manager once and requests an ad; the cached
 * callback then calls showAd. showAd attaches a listener that reports show, click, close, skip and
 * failure events, each built from the ad's show eCPM info. Closing the ad calls destroy, which
 * clears interstitialLoader so the next loadAd builds a new manager.
 */
package ad.nativead.feed;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

import app.ads.loader.InterstitialFullAdManager;
import app.ads.report.AdEventReporter;

/**
 * Interstitial advertisement controller.
 */
public final class InterstitialAdController extends AdSlot {

    /**
     * Created lazily by loadAd and reused by later calls; it is null before the first load and
     * after destroy, so every method checks it before use.
     */
    public InterstitialFullAdManager interstitialLoader;

    @Override
    public void loadAd() {
        // The value from getTitle() serves as the ad id for both the reporter init and the load
        // request; if it is null, the method returns without touching the loading flag.
        final String adId = getTitle();
        if (adId == null) {
            return;
        }
        final Activity adActivity = getActivity();
        if (adActivity == null) {
            return;
        }
        // An ad the manager already holds and that reports ready is shown at once with isCached
        // true, so no new request is made; otherwise a load still in flight blocks a duplicate
        // request.
        boolean cachedAdAvailable = false;
        InterstitialFullAdManager currentLoader = interstitialLoader;
        if (currentLoader != null) {
            GMInterstitialFullAd cachedAd = currentLoader.getInterstitialFullAd();
            cachedAdAvailable = cachedAd != null && cachedAd.isReady();
        }
        if (cachedAdAvailable) {
            showAd(true);
            return;
        }
        else if (isLoading()) {
            return;
        }
        // Each of the three load callbacks below clears this flag, so a later loadAd can run again
        // after success, caching or failure.
        setLoading(true);
        final AdEventReporter eventReporter = getAdHolder();
        if (eventReporter != null) {
            eventReporter.init(getPlacementId(), adId);
        }
        // The callback is bound only when the manager is first created; later loads on the same
        // manager rely on it.
        if (interstitialLoader == null) {
            interstitialLoader = new InterstitialFullAdManager(adActivity,
                    new GMInterstitialFullAdLoadCallback() {

                @Override
                public void onInterstitialFullAdLoad() {
                    // Load success clears the flag and reports an unlock but does not show;
                    // showing waits for the cached callback.
                    setLoading(false);
                    AdEventReporter reporter = getAdHolder();
                    if (reporter != null) {
                        reporter.reportUnlock();
                    }
                }

                @Override
                public void onInterstitialFullCached() {
                    // Shows with isCached false to mark a freshly loaded ad rather than one found
                    // ready in loadAd; nothing is shown while the slot is disabled.
                    setLoading(false);
                    if (isEnabled()) {
                        showAd(false);
                    }
                }

                @Override
                public void onInterstitialFullLoadFail(AdError adError) {
                    // Failure only clears the flag and reports the error, so the next loadAd sends
                    // a new request.
                    setLoading(false);
                    AdEventReporter reporter = getAdHolder();
                    if (reporter != null) {
                        reporter.reportFailure(adError);
                    }
                }
            });
        }
        interstitialLoader.load(adId);
    }

    /**
     * Returns quietly if the slot is disabled, there is no activity, no manager or no ad; isCached
     * is passed unchanged into every report this call sends.
     */
    public void showAd(boolean isCached) {
        if (!isEnabled()) {
            return;
        }
        final Activity adActivity = getActivity();
        if (adActivity == null) {
            return;
        }
        InterstitialFullAdManager currentLoader = interstitialLoader;
        if (currentLoader == null) {
            return;
        }
        final GMInterstitialFullAd fullAd = currentLoader.getInterstitialFullAd();
        if (fullAd == null) {
            return;
        }
        // The listener is set before showAd is called so it is in place for the show event; each
        // callback uses the fullAd and isCached captured here.
        fullAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {

            @Override
            public void onInterstitialFullShow() {
                AdEventReporter reporter = getAdHolder();
                if (reporter != null) {
                    // The eCPM info is fetched and null-checked separately for each field, so a
                    // missing info object leaves that field null in the report; channel comes from
                    // normalize with the network name and 6.
                    GMAdEcpmInfo nameEcpm = fullAd.getShowEcpm();
                    String channel = normalize(nameEcpm != null ? nameEcpm.getAdnName() : null, 6);
                    Integer type = convertType(6);
                    GMAdEcpmInfo priceEcpm = fullAd.getShowEcpm();
                    String price = priceEcpm != null ? priceEcpm.getPreEcpm() : null;
                    GMAdEcpmInfo ritEcpm = fullAd.getShowEcpm();
                    String placementId = ritEcpm != null ? ritEcpm.getAdNetworkRitId() : null;
                    GMAdEcpmInfo biddingEcpm = fullAd.getShowEcpm();
                    Integer biddingType = biddingEcpm != null ? Integer.valueOf(biddingEcpm.getReqBiddingType()) : null;
                    // reportEventExtended takes positional arguments; the empty string and the
                    // three nulls fill slots this show report leaves unset.
                    reporter.reportEventExtended(isCached, "", channel, type, null, null, null, price, placementId, biddingType);
                }
            }

            @Override
            public void onInterstitialFullClick() {
                AdEventReporter reporter = getAdHolder();
                if (reporter == null) {
                    return;
                }
                GMAdEcpmInfo nameEcpm = fullAd.getShowEcpm();
                String channel = normalize(nameEcpm != null ? nameEcpm.getAdnName() : null, 6);
                Integer type = convertType(6);
                GMAdEcpmInfo priceEcpm = fullAd.getShowEcpm();
                String price = priceEcpm != null ? priceEcpm.getPreEcpm() : null;
                GMAdEcpmInfo ritEcpm = fullAd.getShowEcpm();
                String placementId = ritEcpm != null ? ritEcpm.getAdNetworkRitId() : null;
                GMAdEcpmInfo biddingEcpm = fullAd.getShowEcpm();
                Integer biddingType = biddingEcpm != null ? Integer.valueOf(biddingEcpm.getReqBiddingType()) : null;
                // Clicks carry the same field set as the show report, sent through reportClick.
                reporter.reportClick(isCached, "", channel, type, null, null, null, price, placementId, biddingType);
            }

            @Override
            public void onInterstitialFullClosed() {
                AdEventReporter reporter = getAdHolder();
                if (reporter != null) {
                    GMAdEcpmInfo nameEcpm = fullAd.getShowEcpm();
                    String channel = normalize(nameEcpm != null ? nameEcpm.getAdnName() : null, 6);
                    Integer type = convertType(6);
                    GMAdEcpmInfo priceEcpm = fullAd.getShowEcpm();
                    String price = priceEcpm != null ? priceEcpm.getPreEcpm() : null;
                    GMAdEcpmInfo ritEcpm = fullAd.getShowEcpm();
                    String placementId = ritEcpm != null ? ritEcpm.getAdNetworkRitId() : null;
                    GMAdEcpmInfo biddingEcpm = fullAd.getShowEcpm();
                    Integer biddingType = biddingEcpm != null ? Integer.valueOf(biddingEcpm.getReqBiddingType()) : null;
                    // The close report uses the shorter reportEvent form, without the three null
                    // slots.
                    reporter.reportEvent(isCached, "", channel, type, price, placementId, biddingType);
                }
                // Runs even when there is no reporter, so a closed ad always releases the manager
                // and the next loadAd requests a fresh one.
                destroy();
            }

            // Video completion and video errors are ignored; only skips are reported.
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
                    GMAdEcpmInfo nameEcpm = fullAd.getShowEcpm();
                    String channel = normalize(nameEcpm != null ? nameEcpm.getAdnName() : null, 6);
                    Integer type = convertType(6);
                    GMAdEcpmInfo priceEcpm = fullAd.getShowEcpm();
                    String price = priceEcpm != null ? priceEcpm.getPreEcpm() : null;
                    GMAdEcpmInfo ritEcpm = fullAd.getShowEcpm();
                    String placementId = ritEcpm != null ? ritEcpm.getAdNetworkRitId() : null;
                    GMAdEcpmInfo biddingEcpm = fullAd.getShowEcpm();
                    Integer biddingType = biddingEcpm != null ? Integer.valueOf(biddingEcpm.getReqBiddingType()) : null;
                    // A skip is reported through reportAction with the same fields as the close
                    // report.
                    reporter.reportAction(isCached, "", channel, type, price, placementId, biddingType);
                }
            }

            @Override
            public void onInterstitialFullShowFail(AdError adError) {
                AdEventReporter reporter = getAdHolder();
                if (reporter != null) {
                    // A show failure only reports the error; the ad and manager are kept until
                    // destroy.
                    reporter.reportError(adError);
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // Rewards are forwarded to onReward for handling.
                onReward(rewardItem);
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
        // If the ad is not ready, the listener stays attached but nothing is shown or reported;
        // otherwise reportActionExtended is sent right after showAd, separate from the
        // onInterstitialFullShow report.
        if (fullAd.isReady()) {
            fullAd.showAd(adActivity);
            AdEventReporter reporter = getAdHolder();
            if (reporter != null) {
                GMAdEcpmInfo nameEcpm = fullAd.getShowEcpm();
                String channel = normalize(nameEcpm != null ? nameEcpm.getAdnName() : null, 6);
                Integer type = convertType(6);
                GMAdEcpmInfo priceEcpm = fullAd.getShowEcpm();
                String price = priceEcpm != null ? priceEcpm.getPreEcpm() : null;
                GMAdEcpmInfo ritEcpm = fullAd.getShowEcpm();
                String placementId = ritEcpm != null ? ritEcpm.getAdNetworkRitId() : null;
                GMAdEcpmInfo biddingEcpm = fullAd.getShowEcpm();
                Integer biddingType = biddingEcpm != null ? Integer.valueOf(biddingEcpm.getReqBiddingType()) : null;
                reporter.reportActionExtended(isCached, "", channel, type, null, null, null, price, placementId, biddingType);
            }
        }
    }

    @Override
    public boolean isReady() {
        // True only when a manager exists, it holds an ad, and that ad reports ready.
        InterstitialFullAdManager currentLoader = interstitialLoader;
        if (currentLoader != null) {
            GMInterstitialFullAd fullAd = currentLoader.getInterstitialFullAd();
            if (fullAd != null) {
                return fullAd.isReady();
            }
        }
        return false;
    }

    @Override
    public void destroy() {
        // Superclass cleanup runs first; clearing the field afterwards makes isReady false and
        // makes loadAd build a new manager.
        super.destroy();
        InterstitialFullAdManager currentLoader = interstitialLoader;
        if (currentLoader != null) {
            currentLoader.destroy();
        }
        interstitialLoader = null;
    }
}
