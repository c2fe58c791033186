/*
 * Wraps a banner ad holder in an ad slot and loads the banner into the slot's container. The
 * holder is created on the first loadAd call and reused after that. Each holder gets three
 * listeners: a load callback that puts the banner view into the container, an interaction listener
 * that destroys the banner when it closes, and a native-to-banner converter. The placement id,
 * activity and container must all be set before loadAd is called, or the call does nothing.
 * destroy and isReady pass through to the holder.
 */
package ad.nativead.feed;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;

import app.bridge.Strings;
import kotlin.jvm.internal.Intrinsics;

/**
 * banner广告
 */
public final class BannerAdManager extends AdSlot {
    /**
     * Stays null until the first loadAd call that has a placement id, activity and container.
     * BannerLoadCallback reads this field to fetch the loaded banner view.
     */
    public app.ads.loader.BannerAdManager adHolder2;

    public BannerAdManager() {
    }

    @Override
    public void destroy() {
        // The base slot is torn down first; the holder is then destroyed only if a load ever
        // created it.
        super.destroy();
        app.ads.loader.BannerAdManager ad = this.adHolder2;
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public boolean isReady() {
        // Returns false while there is no holder or no banner yet, so a new slot always counts as
        // not ready.
        app.ads.loader.BannerAdManager hd = this.adHolder2;
        if (hd != null) {
            GMBannerAd ad = hd.getBannerAd();
            if (ad != null) {
                return ad.isReady();
            }
        }
        return false;
    }

    @Override
    public void loadAd() {
        GMBannerAd ad2;
        app.ads.loader.BannerAdManager hd = this.adHolder2;
        // A banner that is already ready is kept, so loadAd then does no work. Otherwise a missing
        // placement id, activity or container at any of the next three checks ends the call
        // without loading.
        if (!(hd != null && (ad2 = hd.getBannerAd()) != null && ad2.isReady())) {
            String pid = this.getPlacementId();
            if (pid != null) {
                Activity activity = this.getActivity();
                if (activity != null) {
                    ViewGroup containerView = this.getContainer();
                    if (containerView != null) {
                        app.ads.loader.BannerAdManager hd1 = this.adHolder2;
                        // Reusing the holder keeps one set of listeners per slot; a second loadAd
                        // only requests another banner with loadBanner.
                        if (hd1 == null) {
                            hd1 = new app.ads.loader.BannerAdManager(
                                    activity,
                                    new BannerLoadCallback(containerView, this),
                                    new GMBannerAdListener() {
                                        @Override
                                        public void onAdShow() {
                                        }

                                        @Override
                                        public void onAdShowFail(AdError err) {
                                            // Throws if the SDK passes a null error; apart from
                                            // that check, a failure to show is ignored.
                                            Intrinsics.checkNotNullParameter(err, Strings.decode("PAc="));
                                        }

                                        @Override
                                        public void onAdClicked() {
                                        }

                                        @Override
                                        public void onAdOpened() {
                                        }

                                        @Override
                                        public void onAdClosed() {
                                            // Each of the three steps below reads adHolder2 again
                                            // and stops early if the holder, the banner or its
                                            // shown-ecpm info is null.
                                            app.ads.loader.BannerAdManager holder =
                                                    BannerAdManager.this.adHolder2;
                                            GMBannerAd ad1;
                                            GMAdEcpmInfo showInfo1;
                                            if (holder != null
                                                    && (ad1 = holder.getBannerAd()) != null
                                                    && (showInfo1 = ad1.getShowEcpm()) != null) {
                                                showInfo1.getPreEcpm();
                                            }
                                            app.ads.loader.BannerAdManager holder2 =
                                                    BannerAdManager.this.adHolder2;
                                            GMBannerAd ad2;
                                            GMAdEcpmInfo showInfo2;
                                            if (holder2 != null && (ad2 =
                                                    holder2.getBannerAd()) != null && (showInfo2 =
                                                    ad2.getShowEcpm()) != null) {
                                                showInfo2.getAdNetworkRitId();
                                            }
                                            app.ads.loader.BannerAdManager holder3 =
                                                    BannerAdManager.this.adHolder2;
                                            GMBannerAd ad;
                                            boolean flag =
                                                    holder3 != null && (ad =
                                                            holder3.getBannerAd()) != null;
                                            // Only the banner is destroyed, not the holder, so
                                            // adHolder2 stays set and the next loadAd reuses it.
                                            if (flag) {
                                                holder3.getBannerAd().destroy();
                                            }
                                        }

                                        @Override
                                        public void onAdLeftApplication() {
                                        }
                                    },
                                    new BannerNativeListener());
                            // The field is set before loadBanner runs, so
                            // BannerLoadCallback.onAdLoaded finds a non-null holder even if the
                            // callback fires during the call.
                            this.adHolder2 = hd1;
                        }
                        hd1.loadBanner(pid);
                    }
                }
            }
        }
    }
}
