/*
 * Compares millisecond durations against fixed one- and five-minute windows and tests whether the
 * app was first installed less than thirty minutes ago.
 */
package app.device2;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class TimeWindows {


    public static boolean isWithinOneMinute(long timeWindow) {
        return timeWindow < TimeUnit.MINUTES.toMillis(1);
    }

    public static boolean isWithinFiveMinutes(long timeWindow) {
        return timeWindow < TimeUnit.MINUTES.toMillis(5);
    }


    public static boolean isWithinThirtyMinutes(Context context) {
        long firstInstallTime = AppInfo.getFirstInstallTime(context);
        // If the install time could not be read, AppInfo returns 0, so the elapsed time is
        // enormous and the result is false.
        long l = System.currentTimeMillis() - firstInstallTime;
        return l < (TimeUnit.MINUTES.toMillis(30));

    }

}
