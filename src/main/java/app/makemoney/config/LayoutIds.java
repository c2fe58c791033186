/*
 * Collects layout resource ids as constants: four are fixed integer literals, and four come from
 * the generated R class for the native ad card, video, express and cover layouts.
 */
package app.makemoney.config;

import com.torvinor.jzcts.R;

/**
 * Layout resource ids.
 */
public final class LayoutIds {
    public static final int layout7f0c001d = 2131492893;
    public static final int layout7f0c001e = 2131492894;
    public static final int layout7f0c001c = 2131492892;
    public static final int layout7f0c001f = 2131492895;
    public static final int nativeAdCard = R.layout.ad_native_card;
    public static final int resIdVideoAd = R.layout.ad_native_video;
    public static final int resIdExpressAd = R.layout.ad_native_express;
    public static final int nativeCover = R.layout.ad_native_cover;
}
