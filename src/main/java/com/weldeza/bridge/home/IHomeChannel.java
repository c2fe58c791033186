package com.weldeza.bridge.home;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import app.bridge.Strings;
import app.reward.task.state.DialogState;
import com.weldeza.bridge.coin.TaskInfoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface IHomeChannel extends IProvider {

    void open(Context context, Function0<Unit> callback);

    void openWithParams(Context context, DialogState params, Function0<Unit> callback, Function2<? super Double, ? super String, Unit> debugLog, Function0<Unit> liteCallback, Function0<Unit> ultraCallback, boolean preload);

    void setTabIndex(int index);

    Class<?> getFragmentClass();

    boolean isShowing();

    boolean isEnabled();

    boolean canRefresh();

    long getLastUpdateTime();

    void setLastUpdateTime(long time);

    void fetchTaskInfo(Function1<? super TaskInfoEntity, Unit> callback);

    boolean canOpen(Context context);

    boolean needRefresh();

    /** Static helpers that apply the default arguments selected by {@code mask} before delegating. */
    final class HomeChannelDefaults {
        /**
         * A non-null marker always throws, so callers must pass null. Mask bit 2 replaces callback
         * with null before delegating.
         */
        public static void open(IHomeChannel channel, Context context, Function0 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(Strings.decode("H0IYFj4XCxIgWxtTO14cG2xTDRUtQgQHbFYaFDlaDR04REgdI0NIADlHGBw+Qw0XbF4GUzhfAQBsQwkBK1IcX2xRHR0vQwEcIg1IACRYHyM+XhIWCF4JHyNQ"));
            }
            if ((mask & 2) != 0) {
                callback = null;
            }
            channel.open(context, callback);
        }

        /**
         * Each mask bit replaces one argument: 4 nulls callback, 8 debugLog, 0x10 liteCallback,
         * 0x20 ultraCallback, and 0x40 forces preload to false. For example, mask 0x24 nulls
         * callback and ultraCallback only. context and params always pass through unchanged.
         */
        public static void openWithParams(IHomeChannel channel, Context context, DialogState params, Function0 callback, Function2 debugLog, Function0 liteCallback, Function0 ultraCallback, boolean preload, int mask, Object marker) {
            // This is checked before any mask bit, so a marker throws even when mask is zero.
            if (marker != null) {
                throw new UnsupportedOperationException(Strings.decode("H0IYFj4XCxIgWxtTO14cG2xTDRUtQgQHbFYaFDlaDR04REgdI0NIADlHGBw+Qw0XbF4GUzhfAQBsQwkBK1IcX2xRHR0vQwEcIg1IACRYHzw8UgYhKVM4Ei9cCRQpcwESIFgP"));
            }
            if ((mask & 4) != 0) {
                callback = null;
            }
            if ((mask & 8) != 0) {
                debugLog = null;
            }
            if ((mask & 0x10) != 0) {
                liteCallback = null;
            }
            if ((mask & 0x20) != 0) {
                ultraCallback = null;
            }
            if ((mask & 0x40) != 0) {
                preload = false;
            }
            channel.openWithParams(context, params, callback, debugLog, liteCallback, ultraCallback, preload);
        }

        /**
         * Mask bit 1 nulls callback. A non-null marker throws before the channel is called.
         */
        public static void fetchTaskInfo(IHomeChannel channel, Function1 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(Strings.decode("H0IYFj4XCxIgWxtTO14cG2xTDRUtQgQHbFYaFDlaDR04REgdI0NIADlHGBw+Qw0XbF4GUzhfAQBsQwkBK1IcX2xRHR0vQwEcIg1IFClDIBwhUiEdKlg="));
            }
            if ((mask & 1) != 0) {
                callback = null;
            }
            channel.fetchTaskInfo(callback);
        }
    }
}
