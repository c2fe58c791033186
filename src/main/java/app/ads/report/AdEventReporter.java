/*
 * Records ad lifecycle events for one ad unit and forwards each one to an optional BaseOptions
 * listener. init must run first: it stores the unit id and type, stamps startTime and derives a
 * per-session MD5 hash. Each report method then computes the milliseconds elapsed since that stamp
 * and passes hash, type, normalized unit id and the device OAID to one of the EventParams record
 * methods. Some methods only notify the listener, and some only record. The listener is nullable,
 * so a missing listener skips the callback but never the recording.
 */
package app.ads.report;

import com.bytedance.msdk.api.AdError;

import org.bun.mittmdid.help.MiitHelper;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.EventParams;
import app.core.base2.BaseOptions;
import app.util3.Md5Util;
import app.util3.StringMatcher;
import app.bridge.Strings;
import app.toast.util.RandomStrings;

/**
 * 广告事件上报器
 */
public final class AdEventReporter {

    /**
     * 开始时间，各事件的耗时以此为起点
     */
    public long startTime;

    /**
     * 广告会话哈希值
     */
    public String sessionHash;

    /**
     * 广告位类型
     */
    public String adType;

    /**
     * 广告位ID
     */
    public String adUnitId;

    /**
     * 基础回调
     */
    public BaseOptions listener;

    public final BaseOptions getListener() {
        return this.listener;
    }

    /**
     * Passing null is allowed. Every report method reads this field once into a local and skips
     * its callback when the local is null.
     */
    public final void setListener(BaseOptions listener) {
        this.listener = listener;
    }
    
    /**
     * 初始化函数
     */
    public final void init(String adUnitId, String adType) {
        this.adType = adType;
        this.adUnitId = adUnitId;
        // Every elapsed value below is the current time minus this stamp. If a report runs before
        // init, startTime is still 0, so elapsed equals the full epoch milliseconds, and
        // sessionHash, adType and adUnitId are null.
        this.startTime = System.currentTimeMillis();
        // 生成sessionHash
        String sessionId = RandomStrings.randomAlphanumeric(10) + startTime;
        String sessionHash = null;
        // A hashing exception is swallowed, so init never fails here. The field is then
        // overwritten with null, replacing any earlier session hash.
        try {
            sessionHash = Md5Util.md5(sessionId);
        } catch (Exception ignored) {}
        this.sessionHash = sessionHash;
    }

    public final void reportFailure(AdError adError) {
        // A null adError throws at this check, before the listener or the recorder is touched.
        Intrinsics.checkNotNullParameter(adError, Strings.decode(""));
        BaseOptions listener = this.listener;
        if (listener != null) {
            // lock() runs before elapsed time is taken, so any time the listener spends here is
            // counted in the recorded duration.
            listener.lock();
        }

        long api = System.currentTimeMillis() - this.startTime;
        // The numeric error code is sent as text, so code 40001 is recorded as "40001".
        EventParams.recordEventCompactDefaults(this.sessionHash, this.adType,
                StringMatcher.resolve$default(this.adUnitId, false, 2, (Object)null), api, String.valueOf(adError.code),
                (String)null, MiitHelper.getOAID(),
                Strings.decode(""), null, null, 800, (Object)null);
    }

    public final void reportError(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, Strings.decode(""));
        BaseOptions listener = this.listener;
        if (listener != null) {
            // Only the listener is notified here; unlike reportFailure, no event is recorded.
            listener.onError();
        }

    }

    public final void reportClose() {
        BaseOptions listener = this.listener;
        if (listener != null) {
            // As in reportFailure, dispose() runs before the elapsed time is measured.
            listener.dispose();
        }

        long api = System.currentTimeMillis() - this.startTime;
        EventParams.recordEventCompactDefaults(this.sessionHash, this.adType,
                StringMatcher.resolve$default(this.adUnitId, false, 2, (Object)null), api, Strings.decode(""),
                (String)null, MiitHelper.getOAID(), Strings.decode(""), null,
                null, 800, (Object)null);
    }

    public final void reportClear() {
        BaseOptions listener = this.listener;
        if (listener != null) {
            // reportClear, reportUnlock and reportShow only forward to the listener and record
            // nothing.
            listener.clear();
        }

    }

    public final void reportUnlock() {
        BaseOptions listener = this.listener;
        if (listener != null) {
            listener.unlock();
        }

    }

    public final void reportAction(boolean isSuccess, String eventName, String state, Integer platform, String platformName, String sdkVersion, Integer isCache) {
        // Elapsed time is taken before onReward, so listener time is excluded here, unlike in
        // reportFailure and reportClose.
        long api = System.currentTimeMillis() - this.startTime;
        BaseOptions listener = this.listener;
        if (listener != null) {
            listener.onReward();
        }

        EventParams.recordEventDefaults(
                this.sessionHash,
                this.adType,
                StringMatcher.resolve$default(this.adUnitId, false, 2, (Object)null),
                api,
                sdkVersion,
                state,
                String.valueOf(platform),
                Strings.decode(isSuccess ? "" : ""),
                null,
                MiitHelper.getOAID(),
                platformName != null ? this.parseValue(platformName) : null,
                isCache != null && isCache == 1 || isCache != null && isCache == 2 ? 1 : 0,
                256,
                null
        );
    }

    public final void reportActionExtended(boolean isSuccess, String eventName, String state, Integer platform, String platformName, String eventTime, String sdkVersion, String event, String stage, Integer isCache) {
        long elapsed = System.currentTimeMillis() - this.startTime;

        BaseOptions listener = this.listener;
        if (listener != null) {
            // onSkip is the listener callback for this extended action path.
            listener.onSkip();
        }

        // Unlike reportAction, platformName is passed through unparsed and event is the value
        // parsed to a Double. The stage argument takes the slot that reportAction fills with
        // sdkVersion.
        EventParams.recordEventExtendedDefaults(
                this.sessionHash,
                this.adType,
                StringMatcher.resolve$default(this.adUnitId, false, 2, (Object)null),
                elapsed,
                stage,
                state,
                String.valueOf(platform),
                Strings.decode(isSuccess ? "" : ""),
                null,
                MiitHelper.getOAID(),
                platformName,
                eventTime,
                sdkVersion,
                event != null ? this.parseValue(event) : null,
                isCache != null && isCache == 1 || isCache != null && isCache == 2 ? 1 : 0,
                256,
                null
        );
    }

    public final void reportEvent(boolean isSuccess,
                             String eventName,
                             String param,
                             Integer paramInt,
                             String extra,
                             String timeInfo,
                             Integer isCache) {
        long timeOffset = System.currentTimeMillis() - this.startTime;

        // 事件回调
        BaseOptions listener = this.listener;
        if (listener != null) {
            // The listener receives extra and timeInfo as raw strings. The record instead gets
            // extra parsed to a Double, or null if it is not numeric.
            listener.onSuccess(extra, timeInfo);
        }

        EventParams.recordEventDefaults(
                this.sessionHash,
                this.adType,
                StringMatcher.resolve$default(this.adUnitId, false, 2, null),
                timeOffset,
                timeInfo,
                param,
                String.valueOf(paramInt),
                Strings.decode(isSuccess ? "" : ""),
                null,
                MiitHelper.getOAID(),
                extra != null ? parseValue(extra) : null,
                isCache != null && (isCache == 1 || isCache == 2) ? 1 : 0,
                256,
                null
        );
    }

    public final void reportEventExtended(boolean isSuccess,
                                     String eventName,
                                     String param,
                                     Integer paramInt,
                                     String extra,
                                     String timeInfo,
                                     String eventTime,
                                     String event,
                                     String stage,
                                     Integer isCache) {
        long timeOffset = System.currentTimeMillis() - this.startTime;

        // This path only records, through recordEventWideDefaults; it notifies no listener. The
        // recorded Double comes from event, not from extra.
        EventParams.recordEventWideDefaults(
                this.sessionHash,
                this.adType,
                StringMatcher.resolve$default(this.adUnitId, false, 2, null),
                timeOffset,
                stage,
                param,
                String.valueOf(paramInt),
                Strings.decode(isSuccess ? "" : ""),
                null,
                MiitHelper.getOAID(),
                event != null ? parseValue(event) : null,
                isCache != null && (isCache == 1 || isCache == 2) ? 1 : 0,
                256,
                null
        );
    }

    /**
     * 解析为Double，解析失败时返回null
     */
    public final Double parseValue(String value) {
        Double result;
        try {
            // parseDouble ignores surrounding whitespace, so " 7 " yields 7.0. A null argument
            // throws NullPointerException, which the catch turns into null, as it does for any
            // unparsable text.
            result = Double.parseDouble(value);
        } catch (Exception ignored) {
            result = null;
        }

        return result;
    }

    public final void reportClick(boolean isSuccess, String adsPlacementId, String adsPlacementSid, Integer extraId1, String extraPlacementId2, String eventName, String eventTime, String event, String stage, Integer isCache) {
        long api = System.currentTimeMillis() - this.startTime;
        // 点击回调
        BaseOptions listener = this.listener;
        if (listener != null) {
            listener.onClick();
        }

        // Values are gathered in the same layout as reportActionExtended. adsPlacementSid fills
        // the state slot, extraId1 is stringified (null becomes "null"), extraPlacementId2 and
        // eventName pass through raw, and only event is parsed to a Double.
        String str1 = this.sessionHash;
        String str2 = this.adType;
        String normalizedAdsId = StringMatcher.resolve$default(this.adUnitId, false, 2, null);
        String placementIdStr = String.valueOf(extraId1);
        String oaid = MiitHelper.getOAID();
        String successStr = Strings.decode(isSuccess ? "" : "");
        Double eventDouble = event != null ? parseValue(event) : null;
        int flags = 256;

        EventParams.recordEventExtendedDefaults(
                str1,
                str2,
                normalizedAdsId,
                api,
                stage,
                adsPlacementSid,
                placementIdStr,
                successStr,
                null,
                oaid,
                extraPlacementId2,
                eventName,
                eventTime,
                eventDouble,
                isCache != null && (isCache == 1 || isCache == 2) ? 1 : 0,
                flags,
                null
        );
    }

    public final void reportShow() {
        BaseOptions listener = this.listener;
        if (listener != null) {
            listener.onShow();
        }

    }

    public static void reportClick$default(AdEventReporter reporter, boolean isSuccess, String adsPlacementId, String adsPlacementSid, Integer extraId1, String extraPlacementId2, String eventName, String eventTime, String event, String stage, Integer isCache, int mask, Object marker) {
        // Each power-of-two bit from 2 to 512 resets one parameter after isSuccess to null, in
        // declaration order; unset bits keep the caller's value. For example, mask 384 (128 plus
        // 256) nulls event and stage and keeps the rest.
        if ((mask & 2) != 0) {
            adsPlacementId = null;
        }

        if ((mask & 4) != 0) {
            adsPlacementSid = null;
        }

        if ((mask & 8) != 0) {
            extraId1 = null;
        }

        if ((mask & 16) != 0) {
            extraPlacementId2 = null;
        }

        if ((mask & 32) != 0) {
            eventName = null;
        }

        if ((mask & 64) != 0) {
            eventTime = null;
        }

        if ((mask & 128) != 0) {
            event = null;
        }

        if ((mask & 256) != 0) {
            stage = null;
        }

        if ((mask & 512) != 0) {
            isCache = null;
        }

        reporter.reportClick(isSuccess, adsPlacementId, adsPlacementSid, extraId1, extraPlacementId2, eventName, eventTime, event, stage, isCache);
    }

    public static void reportActionExtended$default(AdEventReporter reporter, boolean isSuccess, String eventName, String state, Integer platform, String platformName, String eventTime, String sdkVersion, String event, String stage, Integer isCache, int mask, Object marker) {
        // Same bit scheme as reportClick$default, in this method's own parameter order: mask 6
        // nulls eventName and state.
        if ((mask & 2) != 0) {
            eventName = null;
        }

        if ((mask & 4) != 0) {
            state = null;
        }

        if ((mask & 8) != 0) {
            platform = null;
        }

        if ((mask & 16) != 0) {
            platformName = null;
        }

        if ((mask & 32) != 0) {
            eventTime = null;
        }

        if ((mask & 64) != 0) {
            sdkVersion = null;
        }

        if ((mask & 128) != 0) {
            event = null;
        }

        if ((mask & 256) != 0) {
            stage = null;
        }

        if ((mask & 512) != 0) {
            isCache = null;
        }

        reporter.reportActionExtended(isSuccess, eventName, state, platform, platformName, eventTime, sdkVersion, event, stage, isCache);
    }

    public static void reportEventExtended$default(AdEventReporter reporter, boolean isSuccess, String eventName, String param, Integer paramInt, String extra, String timeInfo, String eventTime, String event, String stage, Integer isCache, int mask, Object marker) {
        // Same bit scheme again. Mask 512 alone nulls only isCache, which then reaches the
        // recorder as flag 0.
        if ((mask & 2) != 0) {
            eventName = null;
        }

        if ((mask & 4) != 0) {
            param = null;
        }

        if ((mask & 8) != 0) {
            paramInt = null;
        }

        if ((mask & 16) != 0) {
            extra = null;
        }

        if ((mask & 32) != 0) {
            timeInfo = null;
        }

        if ((mask & 64) != 0) {
            eventTime = null;
        }

        if ((mask & 128) != 0) {
            event = null;
        }

        if ((mask & 256) != 0) {
            stage = null;
        }

        if ((mask & 512) != 0) {
            isCache = null;
        }

        reporter.reportEventExtended(isSuccess, eventName, param, paramInt, extra, timeInfo, eventTime, event, stage, isCache);
    }
}
