/*
 * Holds an event's name, type and offline and immediate flags, and report hands one occurrence to
 * TaskDispatcher.dispatch along with a copy of the extra fields and the current time in
 * milliseconds. Nothing is dispatched when AppUtils.getContext() returns null.
 */
package app.tracking.event;

import android.annotation.SuppressLint;
import android.os.Bundle;

import app.info.AppUtils;
import app.device2.TaskDispatcher;

/**
 * 自定义统计事件，用于上传事件
 */

@SuppressLint("LongLogTag")
public class TrackEvent {
    /*事件名称*/
    public String eventName;
    /*事件类型*/
    public int eventType;

    /**
     * Passed to TaskDispatcher.dispatch as given; this class does not read it.
     */
    public boolean offline;
    /**
     * 是否立即上报
     */
    public boolean immediate;

    public TrackEvent(String eventName, int eventType, boolean offline, boolean immediate) {
        this.eventName = eventName;
        this.eventType = eventType;
        this.offline = offline;
        this.immediate = immediate;
    }

    /**
     * 上报事件
     *
     * @param keysParams   扩展字段集合，上报前会复制一份
     */
    public final void report(int statKeyValue, Bundle keysParams, int eventValues, String accValue, String accLabel) {

        // With no application context the call does nothing and gives no sign.
        if (AppUtils.getContext() != null) {
            Bundle cloneBundle = null;
            if (null != keysParams) {
                // Bundle.clone copies the key map but not the values, so later changes to the
                // caller's keys do not reach the dispatched bundle.
                cloneBundle = (Bundle) keysParams.clone();
            }
            // The time is taken at report time, not when the event was created.
            long currentTime = System.currentTimeMillis();
            TaskDispatcher.dispatch(eventName, statKeyValue, eventValues, accValue, accLabel, cloneBundle, currentTime,
                    offline, immediate, eventType);
        }

    }
}
