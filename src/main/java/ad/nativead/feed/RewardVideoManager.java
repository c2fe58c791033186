/*
 * Runs one rewarded video ad slot. loadAd either shows an ad that is already ready or starts a
 * request through a RewardAdLoader, whose callbacks clear the loading flag and call showAd once
 * the video is cached. showAd attaches a listener that forwards show, click, close, skip and
 * show-failure events to the reporter from getAdHolder, each with the network name, pre-ECPM,
 * network slot id and bidding type read from the ad's show ECPM info, and passes reward
 * verification to onReward. Closing the ad calls destroy, which releases the loader and clears
 * adHolder3, so the next loadAd builds a new one.
 */
package ad.nativead.feed;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

import app.ads.report.AdEventReporter;
import app.ads.loader.RewardAdLoader;
import app.bridge.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class RewardVideoManager extends AdSlot {
    /**
     * Loader for the current ad. It is null before the first load and after destroy. loadAd reuses
     * it when it is non-null, and showAd and isReady reach the ad only through it.
     */
    public RewardAdLoader adHolder3;

    @Override
    public void destroy() {
        // The slot's own teardown runs first, then the loader is released. Nulling the field makes
        // isReady return false and makes the next loadAd create a fresh loader.
        super.destroy();
        RewardAdLoader holder = adHolder3;
        if (holder != null) {
            holder.destroy();
        }
        adHolder3 = null;
    }

    /**
     * fromCache is passed as the first argument of every report. It is true when loadAd found a
     * ready ad and false when the cached callback triggers the show. The method returns quietly
     * when the slot is disabled or when there is no loader or ad.
     */
    public void showAd(boolean fromCache) {
        if (!isEnabled()) return;

        RewardAdLoader holder = adHolder3;
        if (holder != null) {
            GMRewardAd ad = holder.getRewardAd();
            if (ad != null) {
                // The listener is attached before showRewardAd so that events from this show are
                // caught. It captures this ad and this fromCache value.
                ad.setRewardAdListener(new GMRewardedAdListener() {
                    @Override
                    public void onRewardedAdShow() {
                        // Each field is read again from getShowEcpm, so missing ECPM info gives
                        // null fields rather than an exception. The network name goes through
                        // normalize and the type comes from convertType, both with the constant 4.
                        // The empty string and the three nulls are fixed arguments.
                        AdEventReporter reporter = getAdHolder();
                        if (reporter != null) {
                            GMAdEcpmInfo nameEcpm = ad.getShowEcpm();
                            String adnLabel = normalize(nameEcpm != null ? nameEcpm.getAdnName() : null, 4);
                            Integer adnType = convertType(4);
                            GMAdEcpmInfo preEcpmInfo = ad.getShowEcpm();
                            String preEcpm = preEcpmInfo != null ? preEcpmInfo.getPreEcpm() : null;
                            GMAdEcpmInfo ritEcpm = ad.getShowEcpm();
                            String ritId = ritEcpm != null ? ritEcpm.getAdNetworkRitId() : null;
                            GMAdEcpmInfo biddingEcpm = ad.getShowEcpm();
                            reporter.reportEventExtended(
                                    fromCache,
                                    "",
                                    adnLabel,
                                    adnType,
                                    null,
                                    null,
                                    null,
                                    preEcpm,
                                    ritId,
                                    biddingEcpm != null ? biddingEcpm.getReqBiddingType() : null
                            );
                        }
                    }

                    @Override
                    public void onRewardClick() {
                        // A click sends the same set of fields as the show event, through the
                        // defaulted reportClick helper.
                        AdEventReporter reporter = getAdHolder();
                        if (reporter != null) {
                            GMAdEcpmInfo nameEcpm = ad.getShowEcpm();
                            String adnLabel = normalize(nameEcpm != null ? nameEcpm.getAdnName() : null, 4);
                            Integer adnType = convertType(4);
                            GMAdEcpmInfo preEcpmInfo = ad.getShowEcpm();
                            String preEcpm = preEcpmInfo != null ? preEcpmInfo.getPreEcpm() : null;
                            GMAdEcpmInfo ritEcpm = ad.getShowEcpm();
                            String ritId = ritEcpm != null ? ritEcpm.getAdNetworkRitId() : null;
                            GMAdEcpmInfo biddingEcpm = ad.getShowEcpm();
                            // mask 112 leaves the three middle fields at their default values
                            AdEventReporter.reportClick$default(
                                    reporter,
                                    fromCache,
                                    "",
                                    adnLabel,
                                    adnType,
                                    null,
                                    null,
                                    null,
                                    preEcpm,
                                    ritId,
                                    biddingEcpm != null ? biddingEcpm.getReqBiddingType() : null,
                                    112,
                                    null
                            );
                        }
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        // The close report uses the shorter reportEvent form, without the three
                        // null placeholders.
                        AdEventReporter reporter = getAdHolder();
                        if (reporter != null) {
                            GMAdEcpmInfo nameEcpm = ad.getShowEcpm();
                            String adnLabel = normalize(nameEcpm != null ? nameEcpm.getAdnName() : null, 4);
                            Integer adnType = convertType(4);
                            GMAdEcpmInfo preEcpmInfo = ad.getShowEcpm();
                            String preEcpm = preEcpmInfo != null ? preEcpmInfo.getPreEcpm() : null;
                            GMAdEcpmInfo ritEcpm = ad.getShowEcpm();
                            String ritId = ritEcpm != null ? ritEcpm.getAdNetworkRitId() : null;
                            GMAdEcpmInfo biddingEcpm = ad.getShowEcpm();
                            reporter.reportEvent(
                                    fromCache,
                                    "",
                                    adnLabel,
                                    adnType,
                                    preEcpm,
                                    ritId,
                                    biddingEcpm != null ? biddingEcpm.getReqBiddingType() : null
                            );
                        }
                        // destroy runs only after the close is reported. It leaves adHolder3 null,
                        // so a later loadAd requests a new ad instead of showing this one again.
                        destroy();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(RewardItem item) {
                        // The check throws if the item is null. Otherwise the item is handed to
                        // onReward.
                        Intrinsics.checkNotNullParameter(item, Strings.decode("PAc="));
                        onReward(item);
                    }

                    @Override
                    public void onRewardedAdShowFail(AdError e) {
                        Intrinsics.checkNotNullParameter(e, Strings.decode("PAc="));
                        // A show failure reports only the error object, with none of the ECPM
                        // fields.
                        AdEventReporter reporter = getAdHolder();
                        if (reporter != null) {
                            reporter.reportError(
                                    e
                            );
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip is reported through reportAction with the same fields as the
                        // close event.
                        AdEventReporter reporter = getAdHolder();
                        if (reporter != null) {
                            GMAdEcpmInfo nameEcpm = ad.getShowEcpm();
                            String adnLabel = normalize(nameEcpm != null ? nameEcpm.getAdnName() : null, 4);
                            Integer adnType = convertType(4);
                            GMAdEcpmInfo preEcpmInfo = ad.getShowEcpm();
                            String preEcpm = preEcpmInfo != null ? preEcpmInfo.getPreEcpm() : null;
                            GMAdEcpmInfo ritEcpm = ad.getShowEcpm();
                            String ritId = ritEcpm != null ? ritEcpm.getAdNetworkRitId() : null;
                            GMAdEcpmInfo biddingEcpm = ad.getShowEcpm();
                            reporter.reportAction(
                                    fromCache,
                                    "",
                                    adnLabel,
                                    adnType,
                                    preEcpm,
                                    ritId,
                                    biddingEcpm != null ? biddingEcpm.getReqBiddingType() : null
                            );
                        }
                    }
                });
                // Every play-again callback is empty apart from its null checks. Events from a
                // replayed video are therefore neither reported nor passed to onReward.
                ad.setRewardPlayAgainListener(new GMRewardedAdListener() {
                    @Override
                    public void onRewardedAdShow() {
                    }

                    @Override
                    public void onRewardClick() {
                    }

                    @Override
                    public void onRewardedAdClosed() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(RewardItem item) {
                        Intrinsics.checkNotNullParameter(item, Strings.decode("PAc="));
                    }

                    @Override
                    public void onRewardedAdShowFail(AdError e) {
                        Intrinsics.checkNotNullParameter(e, Strings.decode("PAc="));
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // The ad is shown only when it reports ready and an activity exists. Otherwise the
                // listeners stay attached, but nothing is shown or reported.
                if (ad.isReady()) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        ad.showRewardAd(activity);
                        // Unlike the listener callbacks, this report reads each field through
                        // adHolder3, the ad and its ECPM info again. If any of these is null, that
                        // field is reported as null.
                        AdEventReporter reporter = getAdHolder();
                        if (reporter != null) {
                            RewardAdLoader nameHolder = adHolder3;
                            GMRewardAd nameAd;
                            GMAdEcpmInfo nameEcpm;
                            String adnName = nameHolder != null && (nameAd = nameHolder.getRewardAd()) != null
                                    && (nameEcpm = nameAd.getShowEcpm()) != null ? nameEcpm.getAdnName() : null;
                            String adnLabel = normalize(adnName, 4);
                            Integer adnType = convertType(4);
                            RewardAdLoader preHolder = adHolder3;
                            GMRewardAd preAd;
                            GMAdEcpmInfo preEcpmInfo;
                            String preEcpm = preHolder != null && (preAd = preHolder.getRewardAd()) != null
                                    && (preEcpmInfo = preAd.getShowEcpm()) != null ? preEcpmInfo.getPreEcpm() : null;
                            RewardAdLoader ritHolder = adHolder3;
                            GMRewardAd ritAd;
                            GMAdEcpmInfo ritEcpm;
                            String ritId = ritHolder != null && (ritAd = ritHolder.getRewardAd()) != null
                                    && (ritEcpm = ritAd.getShowEcpm()) != null ? ritEcpm.getAdNetworkRitId() : null;
                            RewardAdLoader biddingHolder = adHolder3;
                            GMRewardAd biddingAd;
                            GMAdEcpmInfo biddingEcpm;
                            Integer biddingType = biddingHolder != null && (biddingAd = biddingHolder.getRewardAd()) != null
                                    && (biddingEcpm = biddingAd.getShowEcpm()) != null ? biddingEcpm.getReqBiddingType() : null;
                            reporter.reportActionExtended(
                                    fromCache,
                                    "",
                                    adnLabel,
                                    adnType,
                                    null,
                                    null,
                                    null,
                                    preEcpm,
                                    ritId,
                                    biddingType
                            );
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isReady() {
        boolean readyState = false;
        RewardAdLoader holder = adHolder3;
        if (holder != null) {
            GMRewardAd ad = holder.getRewardAd();
            if (ad != null) {
                readyState = ad.isReady();
            }
        }
        return readyState;
    }

    @Override
    public void loadAd() {
        // A placement id and an activity are both required. Without either, nothing is loaded or
        // reported.
        String s = getPlacementId();
        if (s == null) return;
        Activity activity = getActivity();
        if (activity == null) return;
        boolean readyState = false;
        RewardAdLoader holder = adHolder3;
        if (holder != null) {
            GMRewardAd ad = holder.getRewardAd();
            if (ad != null && ad.isReady()) readyState = true;
        }
        // An ad that is already ready is shown with fromCache true, and no new request is made.
        if (readyState) {
            showAd(true);
            return;
        }
        // These guards stop a second request while one is pending or while the slot is cooling
        // down.
        if (isLoading()) return;
        if (isCoolingDown()) return;
        // The flag is set before the request. Every load callback clears it, so a failed load does
        // not block later calls.
        setLoading(true);
        AdEventReporter reporter = getAdHolder();
        if (reporter != null) {
            // The reporter is initialised with the placement id and the ad type as a string before
            // the request starts.
            reporter.init(s, String.valueOf(getAdType()));
        }
        // An existing loader, for example one whose ad is not yet ready, is reused. A new loader
        // with load callbacks is created only when the field is null.
        RewardAdLoader loader = adHolder3 != null ? adHolder3 : new RewardAdLoader(activity, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                // A finished load clears the flag and reports through reportUnlock. Showing waits
                // for the cached callback.
                setLoading(false);
                AdEventReporter reporter = getAdHolder();
                if (reporter != null) {
                    reporter.reportUnlock();
                }
            }

            @Override
            public void onRewardVideoCached() {
                setLoading(false);
                // The show from a fresh load passes fromCache false. It happens only if the slot
                // is still enabled, and showAd checks this again.
                if (isEnabled()) showAd(false);
            }

            @Override
            public void onRewardVideoLoadFail(AdError e) {
                Intrinsics.checkNotNullParameter(e, Strings.decode("PAc="));
                // A failed load clears the flag and reports the error. The loader stays in
                // adHolder3, so the next loadAd reuses it.
                setLoading(false);
                AdEventReporter reporter = getAdHolder();
                if (reporter != null) {
                    reporter.reportFailure(e);
                }
            }
        });
        // The field is set before requestAd so that the cached callback's call to showAd finds
        // this loader through adHolder3.
        adHolder3 = loader;
        loader.requestAd(s, getAdType());
    }
}
