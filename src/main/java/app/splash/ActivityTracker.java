/*
 * Tracks one activity's foreground time and the app-wide count of started activities, then reports
 * both as an analytics event. The constructor registers the tracker with the application, so
 * lifecycle callbacks for every activity arrive here. Activities whose class name the external
 * channel ignores are not counted. Resume times are taken only after recordResumeTime has armed
 * the tracker, and report sends nothing before then.
 */
package app.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.Objects;

import app.info.AppUtils;

import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import app.bridge.Strings;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final Activity activity;
    public long resumeTime;
    /**
     * Counts non-ignored activities between start and stop, and is kept from going below zero.
     */
    public int startedCount;

    public ActivityTracker(Activity activity) {
        this.activity = activity;
        AppUtils.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (Channels.getExternalChannel().isIgnored(activity.getClass().getName())) {
            return;
        }
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (Objects.equals(this.activity, activity)) {
            // Only refreshes a time that recordResumeTime already set, so resumes before arming
            // leave resumeTime at zero.
            if (resumeTime > 0) {
                resumeTime = SystemClock.elapsedRealtime();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (Channels.getExternalChannel().isIgnored(activity.getClass().getName())) {
            return;
        }
        // Decrements, then clamps, so a stop with no counted start (count 0) leaves 0 rather than
        // -1.
        startedCount = Math.max(--startedCount, 0);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public final void recordResumeTime() {
        this.resumeTime = SystemClock.elapsedRealtime();
    }

    public final void unregister() {
        try {
            AppUtils.getApplication().unregisterActivityLifecycleCallbacks(this);
        } catch (Exception ignored) {
        }
    }

    public final void report(boolean screenLock, boolean keyguardLock) {
        if (resumeTime <= 0) {
            return;
        }
        // Milliseconds since the last armed resume, on the elapsed-realtime clock, which keeps
        // counting through deep sleep.
        long duration = SystemClock.elapsedRealtime() - resumeTime;
        // screenLock takes precedence over keyguardLock, and a third label is used when neither is
        // set.
        String reason = Strings.decode( screenLock ?
                "" : keyguardLock? "" :"");
        // Separates exactly one started activity from any other count, zero included.
        String multi = Strings.decode( startedCount == 1 ? "" : "");
        // 1722 is the bit mask of the arguments left at their default values
        AnalyticsEventsKt.trackEvent$default(Strings.decode(""),
                null,
                reason,
                null,
                null,
                null,
                duration,
                null,
                multi,
                null,
                null,
                1722,
                null
        );
    }

}
