/*
 * Collects view resource ids: eight fixed integer literals and thirteen references into the
 * generated R class, several of which share the same id.
 */
package app.makemoney.config;

import com.torvinor.jzcts.R;

/**
 * View resource ids.
 */
public final class ViewIds {
    public static final int id7f09011e = 2131296542;
    public static final int id7f090188 = 2131296648;
    public static final int id7f09004c = 2131296332;
    public static final int id7f09019b = 2131296667;
    public static final int id7f090190 = 2131296656;
    public static final int id7f0901ab = 2131296683;
    public static final int id7f090608 = 2131297800;
    public static final int id7f090614 = 2131297812;
    public static final int nativeAdView = R.id.ad_native_view;
    public static final int title = R.id.ad_title;
    public static final int description = R.id.ad_description;
    public static final int mainImage = R.id.ad_main_image;
    public static final int logoLayout = R.id.ad_logo_layout;
    public static final int closeButton = R.id.ad_close;
    /**
     * From here the resId names mostly repeat ids above. resIdAdView, resIdTitle and
     * resIdDescription match the first three, resIdContainer equals logoLayout, and resIdLogo
     * equals closeButton; only resIdMedia and resIdFrame add new ids.
     */
    public static final int resIdAdView = R.id.ad_native_view;
    public static final int resIdTitle = R.id.ad_title;
    public static final int resIdDescription = R.id.ad_description;
    public static final int resIdMedia = R.id.ad_media;
    public static final int resIdContainer = R.id.ad_logo_layout;
    public static final int resIdLogo = R.id.ad_close;
    public static final int resIdFrame = R.id.ad_frame;
}
