/*
 * Loads and shows a splash ad through a wrapper around the ad SDK, and reports each stage of the
 * ad's life. loadAd needs a placement, a container and an activity. It shows an ad that is already
 * ready; otherwise it starts a new request unless isLoading or isCoolingDown reports true. setup
 * stamps each request with a start time and an id, and every later report carries them. One loader
 * and its callbacks are built and reused until a dismiss or skip, when reportDismiss reports the
 * outcome, destroys the loader and clears the field. Load, show, click, show-fail and dismiss
 * callbacks send analytics and forward the result to the ad holder's listener.
 */
package app.sdk.ad.core.splash;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

import org.bun.mittmdid.help.MiitHelper;

import ad.nativead.feed.AdSlot;
import app.bridge.Strings;
import app.sdk.ad.config.remote.FeatureFlags;
import app.ads.loader.SplashAdLoader;
import app.ads.report.AdEventReporter;
import app.util3.Md5Util;
import app.util3.StringMatcher;
import app.toast.util.RandomStrings;
import app.analytics.AnalyticsEventsKt;
import app.analytics.EventParams;
import app.core.base2.BaseOptions;
import kotlin.jvm.internal.Intrinsics;

/**
 * 开屏广告的加载、展示与上报。
 */
public final class ApiException extends AdSlot {
    /**
     * Built lazily in loadAd and read by all callbacks through getLoader. It is null before the
     * first load and after reportDismiss, which makes the next load build a fresh loader.
     */
    public SplashAdLoader splashAd;
    /**
     * Set only by setup, so every elapsed time is measured from the last new request. A preloaded
     * ad shown later through show(true) therefore reports time counted from the request that
     * fetched it.
     */
    public long startTime;
    /**
     * Ties the events of one request together; it is null if hashing failed in setup.
     */
    public String requestId;
    /**
     * Holds the placement id that was passed to requestAd.
     */
    public String sourceTag;
    /**
     * Holds the value of getTitle() at request time, not the placement.
     */
    public String codeId;

    // 供广告回调访问本对象状态的静态方法
    public static final SplashAdLoader getLoader(ApiException controller) {
        return controller.splashAd;
    }

    public static final String getSourceTag(ApiException controller) {
        return controller.sourceTag;
    }

    /**
     * Lets the anonymous callbacks reuse parseDoubleOrNull, which gives null for text that is not
     * a number.
     */
    public static final Double parseDouble(ApiException controller, String value) {
        return controller.parseDoubleOrNull(value);
    }

    /**
     * Both the dismiss and skip callbacks come here, so either one ends the ad the same way.
     */
    public static final void dismiss(ApiException controller) {
        controller.reportDismiss();
    }

    public static final String getRequestId(ApiException controller) {
        return controller.requestId;
    }

    public static final String getCodeId(ApiException controller) {
        return controller.codeId;
    }

    public static final long getStartTime(ApiException controller) {
        return controller.startTime;
    }

    @Override
    public void loadAd() {
        // Each of these guards returns silently: no flag is set and no event is sent.
        String tag = getPlacementId();
        if (tag == null) {
            return;
        }
        if (getContainer() == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        SplashAdLoader splashAdLoader = splashAd;
        GMSplashAd loader = splashAdLoader != null ? splashAdLoader.getSplashAd() : null;
        // A ready ad is shown at once with notify true and setup is not called, so its reports
        // reuse the request id and start time of the load that fetched it.
        if (loader != null && loader.isReady()) {
            show(true);
            return;
        }
        // These checks come after the ready test, so a loaded ad can still be shown during a
        // cool-down or while a request is pending; only a new request is held back.
        if (isLoading()) {
            return;
        }
        if (isCoolingDown()) {
            return;
        }
        // Raised before the request and lowered only by the load fail and success callbacks.
        setLoading(true);
        // The title becomes codeId and the placement tag becomes sourceTag.
        setup(getTitle(), tag);
        SplashAdLoader adLoader = splashAd;
        // Callbacks are attached only when the loader is created; a reused loader keeps the
        // callbacks it was built with.
        if (adLoader == null) {
            adLoader = new SplashAdLoader(activity, false, new GMSplashAdLoadCallback() {
                @Override
                public void onAdLoadTimeout() {
                    // Only records an event; unlike the fail and success callbacks, it does not
                    // touch the loading flag.
                    AnalyticsEventsKt.trackEvent$default(
                            Strings.decode(""),
                            StringMatcher.resolve$default(getCodeId(ApiException.this), false, 2, null),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            2044,
                            null
                    );
                }

                @Override
                public void onSplashAdLoadFail(AdError error) {
                    // Throws before any state changes if the SDK passes a null error.
                    Intrinsics.checkNotNullParameter(error, Strings.decode(""));
                    setLoading(false);
                    // Counted from setup; a failure 350 ms after setup reports 350.
                    long elapsedTime = System.currentTimeMillis() - getStartTime(ApiException.this);
                    AnalyticsEventsKt.trackEvent$default(
                            Strings.decode(""),
                            StringMatcher.resolve$default(getCodeId(ApiException.this), false, 2, null),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            2044,
                            null
                    );
                    // An SDK code of 40001 is sent as the text "40001".
                    String errorCode = Integer.valueOf(error.code).toString();
                    EventParams.recordEventCompactDefaults(
                            getRequestId(ApiException.this),
                            getSourceTag(ApiException.this),
                            StringMatcher.resolve$default(getCodeId(ApiException.this), false, 2, null),
                            elapsedTime,
                            errorCode == null ? Strings.decode("") : errorCode,
                            null,
                            MiitHelper.getOAID(),
                            Strings.decode(""),
                            null,
                            null,
                            800,
                            null
                    );
                    // The holder and its listener are optional; without them the failure is only
                    // logged.
                    AdEventReporter eventReporter = getAdHolder();
                    if (eventReporter != null) {
                        BaseOptions reporter = eventReporter.getListener();
                        if (reporter != null) {
                            // On failure the listener gets lock; on success it gets dispose
                            // instead.
                            reporter.lock();
                        }
                    }
                }

                @Override
                public void onSplashAdLoadSuccess() {
                    setLoading(false);
                    long elapsedTime = System.currentTimeMillis() - getStartTime(ApiException.this);
                    AnalyticsEventsKt.trackEvent$default(
                            Strings.decode(""),
                            StringMatcher.resolve$default(getCodeId(ApiException.this), false, 2, null),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            2044,
                            null
                    );
                    EventParams.recordEventCompactDefaults(
                            getRequestId(ApiException.this),
                            getSourceTag(ApiException.this),
                            StringMatcher.resolve$default(getCodeId(ApiException.this), false, 2, null),
                            elapsedTime,
                            Strings.decode(""),
                            null,
                            MiitHelper.getOAID(),
                            Strings.decode(""),
                            null,
                            null,
                            800,
                            null
                    );

                    // The listener is told before the show attempt below, whether or not that
                    // attempt happens.
                    AdEventReporter eventReporter = getAdHolder();
                    if (eventReporter != null) {
                        BaseOptions reporter = eventReporter.getListener();
                        if (reporter != null) {
                            reporter.dispose();
                        }
                    }
                    // When disabled, the ad stays loaded; a later loadAd finds it ready and shows
                    // it with notify true.
                    boolean enabled = isEnabled();
                    if (enabled) {
                        show(false);
                    }
                }
            }, new GMSplashAdListener() {
                @Override
                public void onAdClicked() {
                    // The ad is read from the field at click time; if the field has been cleared,
                    // every ad value below falls back to null and bidStatus becomes 0.
                    SplashAdLoader splashAdLoader3 = getLoader(ApiException.this);
                    GMSplashAd loader = splashAdLoader3 != null ? splashAdLoader3.getSplashAd() : null;
                    long elapsedTime = System.currentTimeMillis() - getStartTime(ApiException.this);
                    GMAdEcpmInfo mInfo2 = loader != null ? loader.getShowEcpm() : null;
                    Integer integer = mInfo2 != null ? mInfo2.getReqBiddingType() : null;
                    String request = getRequestId(ApiException.this);
                    String source = getSourceTag(ApiException.this);
                    String code = StringMatcher.resolve$default(getCodeId(ApiException.this), false, 2, null);
                    GMAdEcpmInfo mInfo = loader != null ? loader.getShowEcpm() : null;
                    String ritId = mInfo != null ? mInfo.getAdNetworkRitId() : null;
                    GMAdEcpmInfo mInfo3 = loader != null ? loader.getShowEcpm() : null;
                    String str = normalize(mInfo3 != null ? mInfo3.getAdnName() : null, 1);
                    Integer cCode = convertType(1);
                    String codeText = cCode != null ? cCode.toString() : null;
                    String oaid = MiitHelper.getOAID();
                    GMAdEcpmInfo mInfo4 = loader != null ? loader.getShowEcpm() : null;
                    String preEcpm = mInfo4 != null ? mInfo4.getPreEcpm() : null;
                    Double ecpm = preEcpm != null ? parseDouble(ApiException.this, preEcpm) : null;
                    // Bidding type 1 or 2 gives 1; any other value, or no ecpm info, gives 0. For
                    // example, type 2 yields 1 and type 0 yields 0.
                    int bidStatus = ((integer != null && integer.intValue() == 1) || (integer != null && integer.intValue() == 2))
                            ? 1
                            : 0;
                    // Carries the same values as the show report but goes through
                    // recordEventExtendedDefaults.
                    EventParams.recordEventExtendedDefaults(request, source, code, elapsedTime, ritId, str, codeText, Strings.decode(""), null, oaid, null, null, null, ecpm, bidStatus, 7424, null);
                    AdEventReporter eventReporter = getAdHolder();
                    if (eventReporter != null) {
                        BaseOptions reporter = eventReporter.getListener();
                        if (reporter != null) {
                            reporter.onClick();
                        }
                    }
                }

                @Override
                public void onAdDismiss() {
                    // A normal close ends the ad in the same way as a skip.
                    dismiss(ApiException.this);
                }

                @Override
                public void onAdShow() {
                    // Same value gathering as the click callback; only the recording call and the
                    // listener method differ.
                    SplashAdLoader splashAdLoader4 = getLoader(ApiException.this);
                    GMSplashAd loader = splashAdLoader4 != null ? splashAdLoader4.getSplashAd() : null;
                    long elapsedTime = System.currentTimeMillis() - getStartTime(ApiException.this);
                    GMAdEcpmInfo mInfo2 = loader != null ? loader.getShowEcpm() : null;
                    Integer integer = mInfo2 != null ? mInfo2.getReqBiddingType() : null;
                    String request = getRequestId(ApiException.this);
                    String source = getSourceTag(ApiException.this);
                    String code = StringMatcher.resolve$default(getCodeId(ApiException.this), false, 2, null);
                    GMAdEcpmInfo mInfo = loader != null ? loader.getShowEcpm() : null;
                    String ritId = mInfo != null ? mInfo.getAdNetworkRitId() : null;
                    GMAdEcpmInfo mInfo3 = loader != null ? loader.getShowEcpm() : null;
                    String str = normalize(mInfo3 != null ? mInfo3.getAdnName() : null, 1);
                    Integer cCode = convertType(1);
                    String codeText = cCode != null ? cCode.toString() : null;
                    String oaid = MiitHelper.getOAID();
                    GMAdEcpmInfo mInfo4 = loader != null ? loader.getShowEcpm() : null;
                    String preEcpm = mInfo4 != null ? mInfo4.getPreEcpm() : null;
                    Double ecpm = preEcpm != null ? parseDouble(ApiException.this, preEcpm) : null;
                    int bidStatus = ((integer != null && integer.intValue() == 1) || (integer != null && integer.intValue() == 2))
                            ? 1
                            : 0;
                    EventParams.recordEventLongDefaults(request, source, code, elapsedTime, ritId, str, codeText, Strings.decode(""), null, oaid, null, null, null, ecpm, bidStatus, 7424, null);
                    AdEventReporter eventReporter = getAdHolder();
                    if (eventReporter != null) {
                        BaseOptions reporter = eventReporter.getListener();
                        if (reporter != null) {
                            reporter.onShow();
                        }
                    }
                }

                @Override
                public void onAdShowFail(AdError error) {
                    // A failed show only informs the listener. No analytics are sent and the
                    // loader is kept, so isReady may still report the ad.
                    Intrinsics.checkNotNullParameter(error, Strings.decode(""));
                    AdEventReporter eventReporter = getAdHolder();
                    if (eventReporter != null) {
                        BaseOptions reporter = eventReporter.getListener();
                        if (reporter != null) {
                            reporter.onError();
                        }
                    }
                }

                @Override
                public void onAdSkip() {
                    // A skip is treated as a dismiss: it reports, calls onSuccess and destroys the
                    // loader.
                    dismiss(ApiException.this);
                }
            });
            splashAd = adLoader;
        }
        // Runs for a new loader and a reused one alike; the event after it marks that a request
        // was sent.
        adLoader.requestAd(tag);
        AnalyticsEventsKt.trackEvent$default(
                Strings.decode(""),
                StringMatcher.resolve$default(codeId, false, 2, null),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                2044,
                null
        );
    }

    /**
     * "12.5" gives 12.5, while "abc" or null gives null, because every parse exception is
     * swallowed.
     */
    public final Double parseDoubleOrNull(String value) {
        Double result = null;
        try {
            result = Double.parseDouble(value);
        } catch (Exception e) {
        }
        return result;
    }

    public final void setup(String code, String placement) {
        sourceTag = placement;
        codeId = code;
        startTime = System.currentTimeMillis();
        // Ten random alphanumeric characters followed by the millisecond clock value, for example
        // "k3P9xQ2mZa" plus "123456", are hashed so that ids differ even within the same
        // millisecond.
        String uuid = RandomStrings.randomAlphanumeric(10) + startTime;
        String id = null;
        try {
            id = Md5Util.md5(uuid);
        } catch (Exception e) {
        }
        // When hashing throws, requestId becomes null rather than keeping the id of the previous
        // request.
        requestId = id;
    }

    @Override
    public void destroy() {
        // The parent is torn down first, then the loader. The field keeps its reference, unlike in
        // reportDismiss.
        super.destroy();
        SplashAdLoader adLoader = splashAd;
        if (adLoader != null) {
            adLoader.destroy();
        }
    }


    @Override
    public boolean isReady() {
        SplashAdLoader adLoader = splashAd;
        GMSplashAd splashAd = adLoader != null ? adLoader.getSplashAd() : null;
        // True only when a loader exists and the SDK ad it holds reports ready; false if either is
        // missing.
        boolean ready = splashAd != null && splashAd.isReady();
        return ready;
    }

    /**
     * Reports the end of a shown ad with its eCPM and bidding status, passes the raw eCPM text to
     * the listener, then drops the loader so the next loadAd builds a new one.
     */
    public final void reportDismiss() {
        SplashAdLoader splashAdLoader = splashAd;
        GMSplashAd ad = splashAdLoader != null ? splashAdLoader.getSplashAd() : null;
        long elapsedTime = System.currentTimeMillis() - startTime;
        GMAdEcpmInfo ecpmInfo = ad != null ? ad.getShowEcpm() : null;
        String preEcpm = ecpmInfo != null ? ecpmInfo.getPreEcpm() : null;
        GMAdEcpmInfo ecpmInfo1 = ad != null ? ad.getShowEcpm() : null;
        String placementId = ecpmInfo1 != null ? ecpmInfo1.getAdNetworkRitId() : null;
        GMAdEcpmInfo ecpmInfo2 = ad != null ? ad.getShowEcpm() : null;
        Integer reqBiddingType = ecpmInfo2 != null ? ecpmInfo2.getReqBiddingType() : null;
        String request = requestId;

        String source = sourceTag;
        String code = StringMatcher.resolve$default(codeId, false, 2, null);
        GMAdEcpmInfo ecpmInfo3 = ad != null ? ad.getShowEcpm() : null;
        String adnLabel = normalize(ecpmInfo3 != null ? ecpmInfo3.getAdnName() : null, 1);
        Integer cCode = convertType(1);
        String codeText = cCode != null ? cCode.toString() : null;
        String oaid = MiitHelper.getOAID();
        // The raw text is kept for the listener, and the parsed number is kept for analytics; for
        // example, "8.30" is sent as 8.3 to analytics and as "8.30" to onSuccess.
        Double ecpm = preEcpm != null ? parseDoubleOrNull(preEcpm) : null;
        int bidStatus = ((reqBiddingType != null && reqBiddingType.intValue() == 1) || (reqBiddingType != null && reqBiddingType.intValue() == 2))
                ? 1
                : 0;
        EventParams.recordEventWideDefaults(request, source, code, elapsedTime, placementId, adnLabel, codeText, Strings.decode(""), null, oaid, ecpm, bidStatus, 256, null);
        AdEventReporter eventReporter = getAdHolder();
        if (eventReporter != null) {
            BaseOptions reporter = eventReporter.getListener();
            if (reporter != null) {
                // Both arguments may be null when the ad or its ecpm info is missing.
                reporter.onSuccess(preEcpm, placementId);
            }
        }
        // This teardown runs after reporting because the reports above read from the loader's ad.
        SplashAdLoader splashAdLoader2 = splashAd;
        if (splashAdLoader2 != null) {
            splashAdLoader2.destroy();
        }
        // Clearing the field makes isReady false and makes loadAd create a new loader with new
        // callbacks.
        splashAd = null;
    }

    /**
     * Called from loadAd with notify true when an ad was already ready, and with false from the
     * load success callback.
     */
    public void show(boolean notify) {
        if (!isEnabled()) {
            return;
        }
        SplashAdLoader splashAdLoader = splashAd;
        GMSplashAd ad = splashAdLoader != null ? splashAdLoader.getSplashAd() : null;
        if (ad != null && ad.isReady()) {
            // 开关未打开时，指定渠道的广告不展示
            if (!FeatureFlags.isOn(Strings.decode(""))) {
                GMAdEcpmInfo adnInfo = ad.getShowEcpm();
                // Returning here means nothing is shown and no event is sent; the ad stays ready
                // for a later call.
                if (Intrinsics.areEqual(adnInfo != null ? adnInfo.getAdnName() : null, Strings.decode(""))) {
                    return;
                }
            }
            // The show report below is sent only after showAd has been called on the current
            // container.
            ad.showAd(getContainer());
            long elapsedTime = System.currentTimeMillis() - startTime;
            SplashAdLoader splashAdLoader2 = splashAd;
            GMSplashAd loader2 = splashAdLoader2 != null ? splashAdLoader2.getSplashAd() : null;
            GMAdEcpmInfo mInfo = loader2 != null ? loader2.getShowEcpm() : null;
            // Read again through the field rather than from ad, so bidStatus is 0 if the field no
            // longer holds a loader.
            Integer integer = mInfo != null ? mInfo.getReqBiddingType() : null;
            String request = requestId;
            String source = sourceTag;
            String code = StringMatcher.resolve$default(codeId, false, 2, null);

            GMAdEcpmInfo mInfo2 = ad.getShowEcpm();
            String adNetworkRitId = mInfo2 != null ? mInfo2.getAdNetworkRitId() : null;
            GMAdEcpmInfo mInfo4 = ad.getShowEcpm();
            String adnLabel = normalize(mInfo4 != null ? mInfo4.getAdnName() : null, 1);

            Integer cCode = convertType(1);
            String codeText = cCode != null ? cCode.toString() : null;
            String oaid = MiitHelper.getOAID();
            // The scene value records which path led to the show: a preloaded ad or a fresh load.
            String scene = notify ? Strings.decode("") : Strings.decode("");
            GMAdEcpmInfo mInfo3 = ad.getShowEcpm();
            String preEcpm = mInfo3 != null ? mInfo3.getPreEcpm() : null;
            Double ecpm = preEcpm != null ? parseDoubleOrNull(preEcpm) : null;
            int bidStatus = ((integer != null && integer.intValue() == 1) || (integer != null && integer.intValue() == 2))
                    ? 1
                    : 0;
            EventParams.recordEventDefaults(request, source, code, elapsedTime, adNetworkRitId, adnLabel, codeText, scene, null, oaid, ecpm, bidStatus, 256, null);
        } else {
            // With no ready ad, this event carries no code id and nothing is shown.
            AnalyticsEventsKt.trackEvent$default(
                    Strings.decode(""),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    2046,
                    null
            );
        }
    }

}
