/*
 * Drives a one-second stopwatch whose state is all static and shared across the process. The
 * singleton's methods only switch that state. start posts a START message one second later.
 * TickHandler then adds a second, formats the total into text, reposts itself and writes the text
 * to every registered TextView. stop cancels the pending tick and posts STOP so the views show the
 * frozen time. reset zeroes the count and unregisters every view, so callers must add their views
 * again afterwards.
 */
package app.sport.countdown;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class LayoutIds {

    public static final ArrayList<TextView> views;
    public static final Handler handler;
    public static int seconds;
    public static int state;
    public static String text;
    public static volatile LayoutIds instance;

    static {
        // The Handler is created with no looper argument, so it binds to the looper of whichever
        // thread first loads this class.
        handler = new TickHandler();
        state = AppConfig.STOP.value;
        views = new ArrayList<>(8);
        text = "";
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds and pads each to two digits. For
     * example, 3725 gives 01:02:05. From 360000 seconds upward (more than 99 hours) a fixed string
     * is returned instead.
     */
    public static String formatTime(int inputTime) {
        StringBuilder formattedTime = new StringBuilder();

        int hours = inputTime / 3600;
        int minutes = inputTime / 60 % 60;
        int second = inputTime % 60;

        if (hours > 99) {
            formattedTime.append("99:60:60");
        } else {
            if (hours < 10) {
                formattedTime.append(0);
            }
            formattedTime.append(hours);
            formattedTime.append(":");
            if (minutes < 10) {
                formattedTime.append(0);
            }
            formattedTime.append(minutes);
            formattedTime.append(":");

            if (second < 10) {
                formattedTime.append(0);
            }
            formattedTime.append(second);
        }
        return formattedTime.toString();
    }

    public static void updateViews() {
        for (TextView view: views) {
            view.setText(text);
        }
    }

    public static int addSeconds(int v) {
        seconds += v;
        return seconds;
    }

    public static String setText(String v) {
        return text = v;
    }

    public static int getSeconds() {
        return seconds;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void refreshViews() {
        updateViews();
    }

    /**
     * Uses double-checked locking on the volatile field, so concurrent first calls create only one
     * instance.
     */
    public static LayoutIds getInstance() {
        if (instance == null) {
            synchronized (LayoutIds.class) {
                if (instance == null) {
                    instance = new LayoutIds();
                }
            }
        }
        return instance;
    }

    public int getState() {
        return state;
    }

    /**
     * Cancels pending ticks without posting STOP, so text keeps the last time it showed.
     */
    public void reset() {
        state = AppConfig.STOP.value;
        seconds = 0;
        handler.removeMessages(AppConfig.START.value);
        views.clear();
    }

    public void start() {
        // Acting only when stopped stops repeated calls from starting parallel tick chains. The
        // first second is counted a full second later.
        if (state == AppConfig.STOP.value) {
            state = AppConfig.START.value;
            handler.sendEmptyMessageDelayed(state, 1000);
        }
    }

    public void stop() {
        if (state == AppConfig.START.value) {
            state = AppConfig.STOP.value;
            // Removing the START messages ends the tick chain. The STOP message then makes the
            // handler write the final time to the views.
            handler.removeMessages(AppConfig.START.value);
            handler.sendEmptyMessage(state);
        }
    }

    /**
     * Skips a view that is already registered. It returns the static instance set by getInstance,
     * so calls can be chained.
     */
    public LayoutIds addView(TextView view) {
        if (!views.contains(view)) {
            views.add(view);
        }
        return instance;
    }

    public enum AppConfig {
        STOP(0),
        START(1),
        CLEAR(-1);

        public int value;

        AppConfig(int value) {
            this.value = value;
        }
    }

    public static class TickHandler extends Handler {
        // While running, adds one second and schedules the next tick; every message refreshes the views
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == AppConfig.START.value) {
                addSeconds(1);
                setText(formatTime(getSeconds()));
                // Reposting with the same what keeps the chain running until stop or reset removes
                // it.
                getHandler().sendEmptyMessageDelayed(msg.what, 1000);
            } else if (msg.what == AppConfig.STOP.value) {
                setText(formatTime(getSeconds()));
            }
            // Runs for every message, including CLEAR, which leaves text as it was.
            refreshViews();
        }
    }
}
