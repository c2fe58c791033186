/*
 * Decides whether an app record may be notified again and keeps, in RemotePrefs under
 * Keys.prefName, the counters and timestamps that decision reads. Persistent records are limited
 * by a day interval since their last notify time; other records are limited by a shown-count limit
 * plus a notify interval. The checks only read these values, and incrementCount, recordNotifyTime
 * and recordDayTime are what advance them.
 */
package app.throttle;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

import app.prefs.remote.RemotePrefs;

import app.install.InstallReceiver;

import app.pkginfo.AppRecord;

public class Throttle {

    /**
     * Each key joins a tag, the package name and the owner tag with underscores, e.g.
     * T_C_N_S_com.example_main for a shown count, so values are kept per package and owner.
     */
    public static class Keys {
        public static String tagSingleNotify = "T_S_N";
        public static String tagCountNotify = "T_C_N_S";
        public static String prefName = "nox";
        public static String tagSingleOneDay = "T_S_F_D";
        public static String tagSingleDaysOne = "T_S_D";

        // Persistent records use a separate key prefix for the last notify time.
        public static String buildCountKey(AppRecord record) {
            List<String> args;
            if (record.isPersistent()) {
                args = Arrays.asList(tagSingleOneDay, record.packageName, record.ownerTag);
            } else {
                args = Arrays.asList(tagSingleDaysOne, record.packageName, record.ownerTag);
            }
            return TextUtils.join("_", args);
        }

        public static String buildDayKey(AppRecord record) {
            List<String> args = Arrays.asList(tagSingleNotify, record.packageName, record.ownerTag);
            return TextUtils.join("_", args);
        }

        public static String buildShownKey(AppRecord record) {
            List<String> args = Arrays.asList(tagCountNotify, record.packageName, record.ownerTag);
            return TextUtils.join("_", args);
        }

    }

    /**
     * Synchronized so that two calls in this process can't both read the same count and write the
     * same value back.
     */
    public static synchronized void incrementCount(Context ctx, AppRecord record) {
        String key = Keys.buildShownKey(record);
        int currentCount = getShownCount(ctx, record);
        RemotePrefs.setInt(ctx, Keys.prefName, key, currentCount + 1);
    }

    public static long getNotifyTime(Context ctx, AppRecord record) {
        return RemotePrefs.getLong(ctx, Keys.prefName, Keys.buildCountKey(record), -1L);
    }

    public static void recordNotifyTime(Context ctx, AppRecord record) {
        RemotePrefs.setLong(ctx, Keys.prefName, Keys.buildCountKey(record), System.currentTimeMillis());
    }

    /**
     * Dispatches on isPersistent; each branch method also rechecks it and returns false when
     * called for the other kind of record.
     */
    public static boolean shouldNotify(Context ctx, AppRecord record) {
        if (record.isPersistent()) {
            return shouldNotifyByDay(ctx, record);
        } else {
            return shouldNotifyByCount(ctx, record);
        }
    }

    public static void recordDayTime(Context ctx, AppRecord record) {
        RemotePrefs.setLong(ctx, Keys.prefName, Keys.buildDayKey(record), System.currentTimeMillis());
    }

    /**
     * With no stored day time, the default -1 makes elapsed exceed now, so this is true for any
     * ordinary interval.
     */
    public static boolean isDayIntervalElapsed(Context ctx, AppRecord record) {
        long startTime = getDayTime(ctx, record);
        long elapsed = System.currentTimeMillis() - startTime;
        boolean fitTime = elapsed >= InstallReceiver.getInstance().getPlugin().getFirstDayInterval();
        return fitTime;
    }

    public static boolean shouldNotifyByCount(Context ctx, AppRecord record) {
        boolean valid;
        if (record.isPersistent()) {
            return false;
        }
        int currentCount = getShownCount(ctx, record);
        // For example, with a limit of 3, stored counts 0, 1 and 2 pass and 3 stops further
        // notifications.
        boolean fitCount = currentCount < InstallReceiver.getInstance().getPlugin().getCountLimit();
        if (!fitCount) {
            return false;
        }
        long lastNotify = getNotifyTime(ctx, record);
        // A missing time reads as -1, so a record never notified passes at once.
        if (lastNotify <= 0) {
            valid = true;
        } else {
            long interval = InstallReceiver.getInstance().getPlugin().getNotifyInterval();
            long now = System.currentTimeMillis();
            long elapse = now - lastNotify;
            // For example, a last notify at 1,000 ms, now at 5,000 and an interval of 3,000 give
            // an elapse of 4,000, which passes. A negative elapse, from a clock set back, also
            // passes instead of blocking.
            valid = elapse < 0 || elapse >= interval;
        }
        return valid;
    }

    public static boolean shouldNotifyByDay(Context ctx, AppRecord record) {
        boolean fitDay;
        if (!record.isPersistent()) {
            return false;
        }
        long lastNotify = getNotifyTime(ctx, record);
        if (lastNotify <= 0) {
            fitDay = true;
        } else {
            long interval = InstallReceiver.getInstance().getPlugin().getDayInterval();
            long now = System.currentTimeMillis();
            long elapse = now - lastNotify;
            // Same rule as the count path, but against the day interval and with no count limit.
            fitDay = elapse < 0 || elapse >= interval;
        }
        return fitDay;
    }

    public static long getDayTime(Context ctx, AppRecord record) {
        return RemotePrefs.getLong(ctx, Keys.prefName, Keys.buildDayKey(record), -1L);
    }

    public static int getShownCount(Context ctx, AppRecord record) {
        String key = Keys.buildShownKey(record);
        return RemotePrefs.getInt(ctx, Keys.prefName, key, 0);
    }
}
