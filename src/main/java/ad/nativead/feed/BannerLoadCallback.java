/*
 * Handles the result of a banner load for one slot. On success it reports through the slot's event
 * reporter and puts the banner view into the container. On failure it empties the container.
 */
package ad.nativead.feed;

import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;

import app.ads.report.AdEventReporter;
import app.bridge.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class BannerLoadCallback implements GMBannerAdLoadCallback {
    public final ViewGroup container;
    public final BannerAdManager owner;

    @Override
    public void onAdFailedToLoad(AdError err) {
        Intrinsics.checkNotNullParameter(err, Strings.decode("PAc="));
        // Clearing the container means no earlier banner is left showing after a failed load.
        this.container.removeAllViews();
    }

    @Override
    public void onAdLoaded() {
        AdEventReporter holder = this.owner.getAdHolder();
        if (holder != null) {
            holder.reportUnlock();
        }
        // The loaded banner goes into the container while the slot is enabled.
        if (this.owner.isEnabled()) {
            // The old views are removed before the new one is added, so the container holds only
            // one banner.
            this.container.removeAllViews();
            this.container.addView(this.owner.adHolder2.getBannerAd().getBannerView());
        }
    }

    public BannerLoadCallback(final ViewGroup container, final BannerAdManager owner) {
        this.container = container;
        this.owner = owner;
    }
}
