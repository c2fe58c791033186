/*
 * Builds a banner view from a native ad by using the SDK's default conversion, and throws if that
 * conversion returns null.
 */
package ad.nativead.feed;

import android.view.View;

import com.bytedance.msdk.api.v2.ad.banner.GMNativeAdInfo;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeToBannerListener;

import app.bridge.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class BannerNativeListener extends GMNativeToBannerListener {
    public BannerNativeListener() {
    }

    @Override
    public View getGMBannerViewFromNativeAd(GMNativeAdInfo adView) {
        View it = super.getGMBannerViewFromNativeAd(adView);
        Intrinsics.checkNotNullExpressionValue(it, Strings.decode("P0IYFj4ZDxY4cCUxLVkGFj5hARY7cRocIXkJByVBDTIoHwkXZQ==")); return it;
    }
}
