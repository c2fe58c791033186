/*
 * Tracks foreground activities through the Application lifecycle callbacks: each start increments
 * a counter and records a start time, and each stop decrements it and reports how long the
 * activity ran. A start reports a new-start event on the first trackable start of the process, on
 * the first start of a new calendar day, or after more than five minutes since the count last fell
 * to zero. When the count goes from zero to one the EventReporter timer is resumed, and when it
 * falls back to zero the timer is paused and lastStopTime is set. firstLaunch and sessionStarted
 * are static and shared by all instances, while the counter and time map belong to one instance.
 */
package app.metrics.report;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import app.info.AppUtils;
import app.device2.PermissionChecks;
import app.device2.PrefsHelper;
import app.tracking.event.builder.EventBuilder;

import app.executor.EventReporter;
import app.strings.EventTracker;

import app.bridge.Strings;

/**
 * Counts started activities and reports session starts and activity durations.
 */
public final class ActivityTracker
        implements Application.ActivityLifecycleCallbacks {
    // a start after this long in background begins a new session
    private static final long PAUSE_INTERVAL = 5 * 60 * 1000;

    /**
     * Event code sent with every activity duration report from sendActivityData.
     */
    private static final int ACTIVITY_EVENT_CODE = 84040821;
    /**
     * Event code sent by sendEvent for every new-start report.
     */
    private static final int NEW_START_EVENT_CODE = 84019829;

    /**
     * Canonical class names that isTrackable rejects; excluded activities still change the count
     * and still have their durations reported, but they never trigger a new-start event.
     */
    public static HashSet<String> excludedActivities = new HashSet<String>(10);

    /**
     * Stays true until the first trackable start of the process, which is reported without any
     * time check.
     */
    public static boolean firstLaunch = true;
    /**
     * Set by every new-start report and cleared only by resetSession; while it is true, a start
     * after a long pause is not reported.
     */
    public static boolean sessionStarted = false;

    // store activity start times
    public HashMap<Activity, String> activityTimes = new HashMap<Activity, String>(20);
    /**
     * Wall-clock time at which activityCount last fell to zero; it starts at 0 and is compared
     * against both the pause interval and the one-minute stop interval.
     */
    public long lastStopTime;
    /**
     * Number of started but not yet stopped activities, changed only through incrementAndGet and
     * decrementAndGet, and passed on to reportCount after each change.
     */
    public AtomicInteger activityCount = new AtomicInteger(0);


    public ActivityTracker() {
    }

    /**
     * Resets the sessionStarted flag.
     */
    public static void resetSession() {
        // After this, the next trackable start more than PAUSE_INTERVAL after lastStopTime reports
        // a new start again.
        sessionStarted = false;
    }

    /**
     * An activity is trackable unless its canonical class name is in excludedActivities; an
     * anonymous or local class has a null canonical name, which matches only if null was added to
     * the set.
     */
    public static final synchronized boolean isTrackable(Activity activity) {
        return !excludedActivities.contains(activity.getClass().getCanonicalName());
    }

    /**
     * Each call creates a new tracker, so each registration has its own counter and time map but
     * shares the static session flags.
     */
    public static void register(Application app) {
        app.registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {


    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {


    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {


    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The timer resumes only on the change from no started activities to one, because this
        // check runs before the increment below.
        if (activityCount.get() == 0) {
            EventReporter.getInstance().resumeTimer();
        }

        if (isTrackable(activity)) {
            if (firstLaunch) {
                sendEvent(activity.getClass().getCanonicalName(), Strings.get(""));
                isNewDay(); // stores today's start, so a later start today is no new day
                firstLaunch = false;
                sessionStarted = true;
            } else if (isNewDay()) {
                // first start after 0:00, report as new start
                sendEvent(activity.getClass().getCanonicalName(), Strings.get(""));
                sessionStarted = true;
            } else if (!sessionStarted) {
                long now = System.currentTimeMillis();
                // Example: with lastStopTime at 1 000 000 and now at 1 400 000 the gap is 400 000
                // ms, above 300 000, so a new session is reported; a negative gap means the clock
                // moved back and is treated the same way.
                if (now - lastStopTime > PAUSE_INTERVAL || now - lastStopTime < 0) {
                    // long pause or clock moved back, log as new session
                    sendEvent(activity.getClass().getCanonicalName(), Strings.get(""));
                    sessionStarted = true;
                }
            }
        }

        // This check also runs before the increment, so the status is sent only for the first
        // activity after the count was zero.
        if (activityCount.get() == 0) {
            // log when count was 0
            EventReporter.getInstance().sendStatus(2097152);
        }
        int newCount = activityCount.incrementAndGet();

        reportCount(newCount);
        // The start time in milliseconds, as a decimal string, keys this activity in activityTimes
        // and is later handed to setTimestamp when the activity stops.
        String refer = "" + System.currentTimeMillis();
        // remember when this activity was started
        activityTimes.put(activity, refer);
        EventBuilder eb = EventTracker.getInstance().build();
        eb.create(refer);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // count the stop no matter whether it is trackable
        int newCount = activityCount.decrementAndGet();
        // Null when this instance never recorded the activity's start, for example when it started
        // before the tracker was registered.
        String refer = activityTimes.remove(activity);

        // The zero test uses the value returned by reportCount, not newCount itself.
        if (reportCount(newCount) == 0) {
            Bundle info = new Bundle();
            info.putInt(Strings.get(""), 512);
            EventReporter.getInstance().sendBundle(info);

            long now = System.currentTimeMillis();
            // delta is the time since the previous zero-count stop: more than a minute, or a
            // negative value from a clock moved back, goes through endActivity, which sends an
            // extra status; stops 30 000 ms apart go to reportActivity instead.
            long delta = now - lastStopTime;
            if (delta < 0 || delta > 60 * 1000) {
                // stop interval is long
                endActivity(activity, refer);
            } else {
                reportActivity(activity, refer);
            }

            // log when count reached 0
            EventReporter.getInstance().sendStatus(2048);
            // Updated only after delta has been computed, so delta always compares against the
            // previous zero-count stop.
            lastStopTime = now;

            // set the event timer to sleep
            EventReporter.getInstance().pauseTimer();
        } else {
            reportActivity(activity, refer);
        }
    }

    public final void reportActivity(Activity activity, String refer) {
        sendActivityData(activity, refer);
    }

    /**
     * Sends the activity name with its timing, built by the EventBuilder from refer; nothing is
     * sent without the main permission, and when the long that putTimestamp writes into extras is
     * below 300 or above 21 600 000 (six hours in ms) the report is dropped.
     */
    public final void sendActivityData(Activity activity, String refer) {
        String aName = activity.getClass().getCanonicalName();
        Bundle extras = new Bundle();
        extras.putString(Strings.get(""), aName);

        EventBuilder eb = EventTracker.getInstance().build();
        eb.setTimestamp(refer);
        if (PermissionChecks.hasMainPermission()) {
            long delt = eb.putTimestamp(extras).getLong(Strings.get(""));
            if (delt < 300) {
                return;
            }

            if (delt > 6 * 60 * 60 * 1000) {
                return;
            }
            eb.report(ACTIVITY_EVENT_CODE, extras);
        }
    }

    /**
     * Returns whatever countEvent returns for this process id and count; onActivityStopped treats
     * 0 as no started activities.
     */
    public final int reportCount(int count) {
        return EventReporter.getInstance().countEvent(android.os.Process.myPid(), count);
    }

    public final void endActivity(Activity activity, String refer) {
        sendActivityData(activity, refer);
        EventReporter.getInstance().sendStatus(1048642);
    }


    /**
     * Builds a new-start report from the proxy's extra info, the starting activity name and the
     * launch type, and sends it under NEW_START_EVENT_CODE.
     */
    public final void sendEvent(String launcher, String launchType) {
        Bundle info = new Bundle();
        info.putString(Strings.get(""), EventReporter.getInstance().getProxy().resetExtraInfo());
        info.putString(Strings.get(""), launcher);
        info.putString(Strings.get(""), launchType);
        EventTracker.getInstance().report(NEW_START_EVENT_CODE, info);
    }

    // true once per calendar day; the day start is stored in preferences
    public final boolean isNewDay() {
        Calendar calendar;
        try {
            // A failing time zone lookup makes the day check report no new day.
            calendar = Calendar.getInstance(TimeZone.getTimeZone(Strings.get("")));
        } catch (Exception e) {
            return false;
        }
        // Truncating to midnight in that zone makes every call on the same day produce the same
        // startTime.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startTime = calendar.getTimeInMillis();
        // The default of 0 makes the very first call on a device return true.
        long lastIn = PrefsHelper.readAltLong(Strings.get(""), 0L);
        // The new midnight is stored only when it differs, so the first call of a day returns true
        // and later calls that day return false; a stored value of yesterday's midnight causes one
        // write and one true.
        if (startTime != lastIn) {
            PrefsHelper.writeAltLong(Strings.get(""), startTime);
        }
        return startTime != lastIn;
    }
}
