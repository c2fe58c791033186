/*
 * Loads and shows an interstitial ad through a wrapped loader, reporting display, click, close and
 * failure events to the reporter that the base class supplies. `loadAd` is the entry point. It
 * shows an already-loaded ad with `cached` set to true. Otherwise it initialises the reporter,
 * creates the loader on first use and requests a load, and the load callback then shows the ad
 * with `cached` set to false. `showAd` attaches event listeners before displaying. The `adProxy`
 * loader is reused across loads and released by `destroy`.
 */
package ad.nativead.feed;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;

import app.ads.report.AdEventReporter;
import app.bridge.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdManager extends AdSlot {

    /**
     * Null until the first `loadAd` that finds no ready ad, then reused by later loads, so every
     * use checks it for null first.
     */
    public app.ads.loader.InterstitialAdManager adProxy;

    @Override
    public void destroy() {
        // Base cleanup runs first, then the loader is destroyed only if it was ever created.
        super.destroy();
        if (adProxy != null) {
            adProxy.destroy();
        }
    }

    /**
     * `cached` is true when called from `loadAd` for an ad that was already ready and false from
     * the load callback; it is passed as the first argument of every report below.
     */
    public void showAd(final boolean cached) {
        // Returns silently when disabled or without an activity, so nothing is shown or reported.
        if (!isEnabled()) return;

        Activity activity = getActivity();
        if (activity == null) return;

        if (adProxy != null) {
            final GMInterstitialAd gmAd = adProxy.getInterstitialAd();
            if (gmAd != null) {
                // The listener is attached before `showAd` so the callbacks below are in place
                // when the ad appears.
                gmAd.setAdInterstitialListener(new GMInterstitialAdListener() {
                    @Override
                    public void onInterstitialShow() {
                        AdEventReporter holder = getAdHolder();
                        if (holder != null) {
                            holder.reportEventExtended(
                                    cached,
                                    "",
                                    normalize(gmAd.getShowEcpm() != null ? gmAd.getShowEcpm().getAdnName() : null, 2),
                                    convertType(2),
                                    null,
                                    null,
                                    null,
                                    gmAd.getShowEcpm() != null ? gmAd.getShowEcpm().getPreEcpm() : null,
                                    gmAd.getShowEcpm() != null ? gmAd.getShowEcpm().getAdNetworkRitId() : null,
                                    gmAd.getShowEcpm() != null ? gmAd.getShowEcpm().getReqBiddingType() : null
                            );
                        }
                    }

                    @Override
                    public void onInterstitialShowFail(AdError adError) {
                        // A null error fails here through the Kotlin parameter check before
                        // anything is reported.
                        Intrinsics.checkNotNullParameter(adError, Strings.decode("PAc="));
                        AdEventReporter holder = getAdHolder();
                        if (holder != null) {
                            holder.reportError(adError);
                        }
                    }

                    @Override
                    public void onInterstitialAdClick() {
                        AdEventReporter holder = getAdHolder();
                        if (holder != null) {
                            holder.reportClick(
                                    cached,
                                    "",
                                    normalize(gmAd.getShowEcpm() != null ? gmAd.getShowEcpm().getAdnName() : null, 2),
                                    convertType(2),
                                    null,
                                    null,
                                    null,
                                    gmAd.getShowEcpm() != null ? gmAd.getShowEcpm().getPreEcpm() : null,
                                    gmAd.getShowEcpm() != null ? gmAd.getShowEcpm().getAdNetworkRitId() : null,
                                    gmAd.getShowEcpm() != null ? gmAd.getShowEcpm().getReqBiddingType() : null
                            );
                        }
                    }

                    // Close goes through `reportEvent`, which takes the same values as the show
                    // and click reports but without the three null arguments.
                    @Override
                    public void onInterstitialClosed() {
                        AdEventReporter holder = getAdHolder();
                        if (holder != null) {
                            holder.reportEvent(
                                    cached,
                                    "",
                                    normalize(gmAd.getShowEcpm() != null ? gmAd.getShowEcpm().getAdnName() : null, 2),
                                    convertType(2),
                                    gmAd.getShowEcpm() != null ? gmAd.getShowEcpm().getPreEcpm() : null,
                                    gmAd.getShowEcpm() != null ? gmAd.getShowEcpm().getAdNetworkRitId() : null,
                                    gmAd.getShowEcpm() != null ? gmAd.getShowEcpm().getReqBiddingType() : null
                            );
                        }
                    }

                    // Opened and left-application events are ignored and not reported.
                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }
                });
                // If the ad is not ready nothing is shown or reported, and the loaded ad stays in
                // `adProxy` for a later call.
                if (gmAd.isReady()) {
                    gmAd.showAd(activity);
                    AdEventReporter holder = getAdHolder();
                    if (holder != null) {
                        // Reported right after `showAd` is called, re-reading the ad through
                        // `adProxy`; a null at any step of the chain yields null for that field
                        // rather than an exception.
                        holder.reportActionExtended(
                                cached,
                                "",
                                normalize(adProxy != null && adProxy.getInterstitialAd() != null && adProxy.getInterstitialAd().getShowEcpm() != null ? adProxy.getInterstitialAd().getShowEcpm().getAdnName() : null, 2),
                                convertType(2),
                                null,
                                null,
                                null,
                                adProxy != null && adProxy.getInterstitialAd() != null && adProxy.getInterstitialAd().getShowEcpm() != null ? adProxy.getInterstitialAd().getShowEcpm().getPreEcpm() : null,
                                adProxy != null && adProxy.getInterstitialAd() != null && adProxy.getInterstitialAd().getShowEcpm() != null ? adProxy.getInterstitialAd().getShowEcpm().getAdNetworkRitId() : null,
                                adProxy != null && adProxy.getInterstitialAd() != null && adProxy.getInterstitialAd().getShowEcpm() != null ? adProxy.getInterstitialAd().getShowEcpm().getReqBiddingType() : null);
                    }
                }
            }
        }
    }

    @Override
    public boolean isReady() {
        // False when no loader exists, the loader holds no ad, or that ad reports not ready.
        return adProxy != null && adProxy.getInterstitialAd() != null && adProxy.getInterstitialAd().isReady();
    }

    @Override
    public void loadAd() {
        // The title serves as the ad code; a null title aborts before any reporting or loading.
        String adCode = getTitle();
        if (adCode == null) return;
        Activity activity = getActivity();

        if (activity == null) return;

        // A ready ad is shown straight away and no new load is requested.
        if (isReady()) {
            showAd(true);
        } else {
            AdEventReporter holder = getAdHolder();
            if (holder != null) {
                // The reporter is initialised with the placement id and ad code before each new
                // load.
                holder.init(
                        getPlacementId(),
                        adCode
                );
            }

            // The loader and its callback are created only once; later loads reuse both.
            if (adProxy == null) {
                adProxy = new app.ads.loader.InterstitialAdManager(activity, new GMInterstitialAdLoadCallback() {
                    @Override
                    public void onInterstitialLoad() {
                        AdEventReporter holder = getAdHolder();
                        if (holder != null) {
                            // Unlock is reported on every successful load, but the ad is shown
                            // only if the slot is still enabled, since it may have been disabled
                            // while loading.
                            holder.reportUnlock();
                        }
                        if (isEnabled()) {
                            showAd(false);
                        }
                    }

                    @Override
                    public void onInterstitialLoadFail(AdError adError) {
                        Intrinsics.checkNotNullParameter(adError, Strings.decode("PAc="));
                        AdEventReporter holder = getAdHolder();
                        if (holder != null) {
                            // The failure is only reported; no retry is attempted.
                            holder.reportFailure(adError);
                        }

                    }

                });
            }
            // Runs for both a new and a reused loader, requesting a fresh ad with the current
            // code.
            adProxy.loadInterstitial(adCode);
        }
    }
}
