/*
 * Persists usage counters and timestamps in MmkvStore under the keys declared below, and answers
 * threshold checks from them. Each increment method reads the stored count, writes count + 1,
 * stamps its paired timestamp and the current day of year, and returns the new value. The stale
 * checks compare a saved timestamp with the clock against a one-hour window. The peak-window check
 * compares the current hour with the hour saved by saveHourOfDay.
 */
package app.usage;

import java.util.Calendar;

import app.bridge.Strings;
import app.cache.mmkv.MmkvStore;

public final class UsageTracker {

    public static final UsageTracker Companion = new UsageTracker();

    /**
     * Store keys; each getter below reads its key with 0 as the default when nothing is saved.
     */
    public static final String dailyCount = Strings.decode("");
    public static final String hourOfDay = Strings.decode("");
    public static final String lastUseTime = Strings.decode("");
    public static final String lastCheckTime = Strings.decode("");
    public static final String dayOfYear = Strings.decode("");
    public static final String streakCount = Strings.decode("");
    public static final String weekStartTime = Strings.decode("");
    public static final String hourCount = Strings.decode("");

    public final int getDailyCount() {
        return MmkvStore.Companion.getInt(dailyCount, 0);
    }

    public final int getHourOfDay() {
        return MmkvStore.Companion.getInt(hourOfDay, 0);
    }

    public final long getLastUseTime() {
        return MmkvStore.Companion.getLong(lastUseTime, 0L);
    }

    public final long getLastCheckTime() {
        return MmkvStore.Companion.getLong(lastCheckTime, 0L);
    }

    public final int getStreak() {
        return MmkvStore.Companion.getInt(streakCount, 0);
    }

    public final long getWeekStartTime() {
        return MmkvStore.Companion.getLong(weekStartTime, 0L);
    }

    public final int getHourCount() {
        return MmkvStore.Companion.getInt(hourCount, 0);
    }

    // True when the last check is more than one hour old
    public final boolean isLastCheckStale() {
        long lastCheck = getLastCheckTime();
        long now = System.currentTimeMillis();
        // With nothing saved, the stored time defaults to 0, so the difference is the full epoch
        // time and this returns true.
        return (now - lastCheck) > 3600000L;
    }

    public final boolean isStreakReached() {
        // Reached once incrementStreak has stored a value of 3 or more.
        return getStreak() >= 3;
    }

    public final boolean isHourCountReached() {
        return getHourCount() >= 3;
    }

    // True when both the current and the saved hour lie in 6-9 or both in 20-23
    public final boolean isInPeakWindow() {
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // With no saved hour, the default 0 matches neither window, so this stays false until
        // saveHourOfDay runs inside one.
        int savedHour = getHourOfDay();

        // Upper bounds are exclusive: hours 9 and 23 fall outside both windows.
        boolean morningNow = (currentHour >= 6) && (currentHour < 9);
        boolean morningSaved = (savedHour >= 6) && (savedHour < 9);

        if (morningNow && morningSaved) return true;

        boolean eveningNow = (currentHour >= 20) && (currentHour < 23);
        boolean eveningSaved = (savedHour >= 20) && (savedHour < 23);
        return eveningNow && eveningSaved;
    }

    public final int incrementHourCount() {
        int updated = getHourCount() + 1;
        MmkvStore.Companion.putInt(hourCount, updated);
        // This stamps lastCheckTime, which isLastCheckStale reads; incrementDailyCount stamps
        // lastUseTime instead.
        saveLastCheckTime();
        saveDayOfYear();
        return updated;
    }

    public final boolean isDailyLimitReached() {
        return getDailyCount() >= 8;
    }

    // Check-ins left today under the daily limit
    public final int getRemainingCount() {
        // Example: a count of 3 leaves 5; a count above 8 makes this negative.
        return 8 - getDailyCount();
    }

    // True when the last use is more than one hour old
    public final boolean isLastUseStale() {
        long lastUse = getLastUseTime();
        long now = System.currentTimeMillis();
        return (now - lastUse) > 3600000L;
    }

    public final void saveLastUseTime() {
        MmkvStore.Companion.putLong(lastUseTime, System.currentTimeMillis());
    }

    public final int incrementDailyCount() {
        // Example: a stored 7 becomes 8, after which isDailyLimitReached returns true.
        int updated = getDailyCount() + 1;
        MmkvStore.Companion.putInt(dailyCount, updated);
        saveLastUseTime();
        saveDayOfYear();
        return updated;
    }

    public final void saveHourOfDay() {
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        MmkvStore.Companion.putInt(hourOfDay, currentHour);
        // Refreshes the stored day of year, as each increment method also does.
        saveDayOfYear();
    }

    public final void saveDayOfYear() {
        // DAY_OF_YEAR from Calendar.getInstance uses the default time zone and ranges 1 to 366.
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        MmkvStore.Companion.putInt(dayOfYear, currentDay);
    }

    public final void saveWeekStartTime() {
        MmkvStore.Companion.putLong(weekStartTime, System.currentTimeMillis());
    }

    public final void saveLastCheckTime() {
        MmkvStore.Companion.putLong(lastCheckTime, System.currentTimeMillis());
    }

    public final int incrementStreak() {
        int updated = getStreak() + 1;
        MmkvStore.Companion.putInt(streakCount, updated);
        // Stamping weekStartTime here makes isWeekStartStale measure time since the latest streak
        // increment.
        saveWeekStartTime();
        saveDayOfYear();
        return updated;
    }

    // True when the week start time is more than one hour old
    public final boolean isWeekStartStale() {
        long weekStart = getWeekStartTime();
        long now = System.currentTimeMillis();
        return (now - weekStart) > 3600000L;
    }
}
