/*
 * Adds an optional timestamp and an index to the base event and feeds both into report.
 * setTimestamp fills timestamp from TimestampCache.elapsedSince for an id marked earlier with
 * create, then report adds it to the bundle through putTimestamp and passes index as the event
 * value. fallbackToOffline changes a default-type event to the offline type. The methods return
 * this so calls can be chained.
 */
package app.tracking.event.builder;

import android.os.Bundle;

import app.tracking.core.model.EventType;
import app.device2.TimestampCache;
import app.bridge.Strings;

/**
 * 定制事件构造类
 */
public final class EventBuilder extends BaseEvent {

    /**
     * 时间戳，小于0时不写入扩展字段
     */
    public long timestamp = -1;

    /**
     * Passed as the eventValues argument of TrackEvent.report.
     */
    public int index = 0;

    public EventBuilder(String eventName, int eventType, boolean offline, boolean immediate) {
        super(eventName, eventType, offline, immediate);
    }

    /**
     * 标记指定标识的时间戳
     *
     * @param partnerId 标识
     * @return this
     */
    public EventBuilder create(String partnerId) {

        // Only updates TimestampCache; no field of this builder changes.
        TimestampCache.record(partnerId);
        return this;
    }

    public Bundle putTimestamp(Bundle bundle) {
        // A null bundle is replaced by a new one, and a non-null bundle is changed in place,
        // before TrackEvent.report clones it.
        if (null == bundle) {
            bundle = new Bundle();
        }
        // The default of -1 means unset; 0 is still written.
        if (timestamp >= 0) {
            bundle.putLong(Strings.decode(""), timestamp);
        }
        return bundle;
    }

    /**
     * 将默认类型的事件切换为离线类型
     *
     * @return this
     */
    public EventBuilder fallbackToOffline() {

        // Only the DEFAULT ordinal is changed; any other type stays as it is.
        if (eventType == EventType.DEFAULT.ordinal()) {
            eventType = EventType.OFFLINE.ordinal();
        }
        return this;
    }

    /**
     * 上报事件
     *
     * @param keysParams   扩展字段集合
     * @return this
     */
    public EventBuilder report(int statKeyValue, Bundle keysParams) {
        // putTimestamp runs first, so the timestamp key is already in the bundle when
        // TrackEvent.report copies it.
        report(statKeyValue, putTimestamp(keysParams), index, Strings.decode(""), Strings.decode(""));
        return this;
    }

    /**
     * 从时间戳缓存中取得指定标识对应的时间值
     *
     * @return this
     */
    public EventBuilder setTimestamp(String partnerId) {
        // If elapsedSince returns a negative value, putTimestamp leaves the timestamp out.
        this.timestamp = TimestampCache.elapsedSince(partnerId);
        return this;
    }


}
