/*
 * Records activity lifecycle events in a static ring buffer guarded by LOCK, and writes that
 * history into the crash report under TAG when a crash is handled. The constructor registers for
 * lifecycle callbacks, and every callback except save-state calls record. A weak reference to the
 * last created activity lets onFinish close it.
 */
package app.crashlog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.crash.core.BaseCrashHandler;
import app.crash.core.CrashReport2;
import app.bridge.Strings;

public class ActivityTracker extends BaseCrashHandler implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = Strings.text("");
    /**
     * Weak so the tracker does not keep a destroyed activity alive. It holds the most recently
     * created activity, which is not necessarily the one in front.
     */
    public static WeakReference<Activity> currentActivity;

    public Application application;

    public ActivityTracker(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public static final Object LOCK = new Object();
    public static int MAX_ENTRIES = 50;
    /**
     * record and dumpLog index this array up to MAX_ENTRIES, so its length must equal that value.
     */
    public static String[] entries = new String[MAX_ENTRIES];
    /**
     * Next slot to write. It may equal MAX_ENTRIES after a write, because wrapping back to 0
     * happens only at the start of the next record.
     */
    public static int writeIndex = 0;

    // Ring buffer: once full, the oldest entry is overwritten
    public static void record(String clazz, String eventName) {
        String text = clazz + Strings.text("") + eventName;
        synchronized (LOCK) {
            if (writeIndex >= MAX_ENTRIES) writeIndex = 0;
            entries[writeIndex] = text;
            writeIndex++;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        record(activity.getClass().getSimpleName(), Strings.text(""));
        currentActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        record(activity.getClass().getSimpleName(), Strings.text(""));
        // Only the tracked activity clears the reference, so destroying an older activity keeps a
        // newer one tracked.
        if (currentActivity != null && activity == currentActivity.get()) {
            currentActivity.clear();
            currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        record(activity.getClass().getSimpleName(), Strings.text(""));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        record(activity.getClass().getSimpleName(), Strings.text(""));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        record(activity.getClass().getSimpleName(), Strings.text(""));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        record(activity.getClass().getSimpleName(), Strings.text(""));
    }

    @Override
    public void onFinish() {
        if (currentActivity != null) {
            Activity activity = currentActivity.get();
            if (activity != null) {
                activity.finish();
                currentActivity = null;
            }
        }
    }

    public final void dumpLog(CrashReport2 report) {
        synchronized (LOCK) {
            StringBuilder sb = new StringBuilder();
            try {
                int j = 0;
                // Oldest entries first: from the write index to the end, then from the start
                for (int i = writeIndex; i < MAX_ENTRIES; i++) {
                    if (entries[i] != null) {
                        sb.append(j).append(Strings.text("")).append(entries[i]).append(Strings.text(""));
                        j++;
                    }
                }

                for (int i = 0; i < writeIndex; i++) {
                    if (entries[i] != null) {
                        sb.append(j).append(Strings.text("")).append(entries[i]).append(Strings.text(""));
                        j++;
                    }
                }
            } catch (Throwable t) {
            }

            // Runs even if building the text failed, storing whatever was appended so far.
            report.getStorage().put(TAG, sb.toString());
        }
    }

    @Override
    public void onCrash(CrashReport2 report, Thread thread, Throwable t) {
        dumpLog(report);
    }
}
