/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.banner;

import android.view.View;

/** Turns a native ad into a banner view; by default the SDK's own banner view is used. */
public abstract class GMNativeToBannerListener {
    public View getGMBannerViewFromNativeAd(GMNativeAdInfo info) {
        return null;
    }
}
