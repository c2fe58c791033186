package base.common.info.privacy;

import app.cache.mmkv.MmkvStore;

/**
 * The user's answer to the privacy dialog, kept across starts: whether the privacy terms were
 * agreed and whether ads may be shown.
 */
public final class ConsentState {
    public static final String KEY_PRIVACY_AGREED = "consent_privacy_agreed";
    public static final String KEY_ADS_ALLOWED = "consent_ads_allowed";

    public static boolean isPrivacyAgreed() {
        return MmkvStore.Companion.getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public static boolean isAdsAllowed() {
        return MmkvStore.Companion.getBoolean(KEY_ADS_ALLOWED, false);
    }

    public static void setAgreed(boolean agreed) {
        MmkvStore.Companion.putBoolean(KEY_PRIVACY_AGREED, agreed);
        MmkvStore.Companion.putBoolean(KEY_ADS_ALLOWED, agreed);
    }
}
