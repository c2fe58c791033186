/*
 * An abstract subclass of TrackEvent that adds nothing and only forwards the four constructor
 * arguments; it is the shared base of EventBuilder and EventFactory.
 */
package app.tracking.event.builder;

import android.annotation.SuppressLint;

import app.tracking.event.TrackEvent;

/**
 * 事件抽象类
 */

@SuppressLint("LongLogTag")
public abstract class BaseEvent extends TrackEvent {

    public BaseEvent(String eventName, int eventType, boolean offline, boolean immediate) {

        super(eventName, eventType, offline, immediate);
    }

}
