/*
 * The static create methods check the event name and make factories of type EventType.DEFAULT.
 * report sends an event with value 0 through TrackEvent.report, build copies the settings into a
 * new EventBuilder, and send posts a raw string through EventReporter on TaskExecutors.EXECUTOR.
 */
package app.tracking.event.builder;

import android.os.Bundle;
import android.text.TextUtils;

import app.tracking.core.model.EventType;
import app.bridge.Strings;
import app.executor.EventReporter;
import app.executor.TaskExecutors;

/**
 * 定制事件构造工厂类,用于配置事件参数
 */

public class EventFactory extends BaseEvent {

    public EventFactory(String statName, int statType, boolean offLine, boolean immediate) {

        super(statName, statType, offLine, immediate);
    }

    /**
     * 预定义事件,该事件将采用默认处理方式进行处理。
     */
    public static EventFactory createDefault() {

        // Uses a decoded name with offline false and immediate true, and still goes through the
        // name check in create.
        return create(Strings.decode(""), false, true);
    }

    /**
     * 创建默认类型事件
     *
     * @param statName 事件id
     */
    public static EventFactory create(String statName) {

        // Default flags: not offline, report immediately.
        return create(statName, false, true);
    }

    /**
     * 创建事件类型
     *
     * @param statName  事件id
     * @param offline   是否离线
     * @param immediate 是否立即上报
     */
    public static EventFactory create(String statName, boolean offline, boolean immediate) {
        // TextUtils.isEmpty is true for both null and "", so both throw instead of making a
        // nameless event.
        if (TextUtils.isEmpty(statName)) {
            throw new IllegalArgumentException(Strings.decode(""));
        }
        // The type is always DEFAULT, whatever flags are passed.
        return new EventFactory(statName, EventType.DEFAULT.ordinal(), offline, immediate);
    }

    /**
     * 创建使用相同参数的事件构造器
     */
    public EventBuilder build() {
        // Copies the current field values; eventType may already differ from DEFAULT if it was
        // changed after create.
        return new EventBuilder(eventName, eventType, offline, immediate);
    }

    /**
     * 上报事件
     *
     * @param keysParams 扩展字段集合
     * @return this
     */
    public EventFactory report(int statKeyValue, Bundle keysParams) {

        // The event value is fixed at 0, while EventBuilder passes its index here.
        report(statKeyValue, keysParams, 0, Strings.decode(""), Strings.decode(""));
        return this;
    }

    /**
     * 在后台线程中提交事件数据
     *
     * @param results 事件数据
     */
    public void send(final String results) {
        // Null, empty and two decoded marker strings are dropped without posting anything.
        if (results == null || "".equals(results) || Strings.decode("").equals(results) ||
                Strings.decode("").equals(results))
            return;
        // The post runs on the executor thread, so send returns before it is done; results is
        // final so the Runnable can capture it.
        TaskExecutors.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                EventReporter.getInstance().postEvent(results);
            }
        });
    }
}
