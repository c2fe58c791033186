/*
 * Holds splash-state flags as public static fields, so every reader, including SplashChannel
 * through INSTANCE, sees one shared copy. The four Boolean flags start as null to mean not yet
 * set, and each caller decides how to treat that.
 */
package app.splash.state;

import com.app.main.bridge.StringDecoder;

public final class SplashFlags {

    public static Boolean agreedPrivacy = null;

    public static Boolean allowAds = null;

    public static Boolean loginRequired = null;

    public static Boolean coldStart = null;

    /**
     * Primitive, so unlike the flags above it starts as false and can never be null.
     */
    public static boolean cloudWaitDone;

    public static void setCloudWaitDone(boolean value) {
        cloudWaitDone = value;
    }

    public final Boolean getAgreedPrivacy() {
        return agreedPrivacy;
    }

    public final void setAgreedPrivacy(Boolean value) {
        agreedPrivacy = value;
    }

    public final Boolean getAllowAds() {
        return allowAds;
    }

    public final void setAllowAds(Boolean value) {
        allowAds = value;
    }

    public final Boolean getLoginRequired() {
        return loginRequired;
    }

    public final void setLoginRequired(Boolean value) {
        loginRequired = value;
    }

    public final Boolean getColdStart() {
        return coldStart;
    }

    public final void setColdStart(Boolean value) {
        coldStart = value;
    }

    public static final SplashFlags INSTANCE;

    static {
        StringDecoder.b64("");
        StringDecoder.b64("");
        INSTANCE = new SplashFlags();
    }
}
