/*
 * Wraps an Android Context to answer device questions: whether the active mobile network is
 * roaming, which network is active, the current time, and cancelling notifications. The
 * constructor looks up the notification service once and keeps it, while connectivity and
 * telephony services are looked up again on each call.
 */
package app.download;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.bridge.Strings;

public class DeviceHelper {
    public Context context;

    public NotificationManager notificationManager;

    public DeviceHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Strings.get("IlgcGipeCxI4Xgcd"));
    }

    /**
     * Returns true only when the connectivity service exists, the active network is of mobile type
     * and telephony reports roaming; no service, no active network or a non-mobile network all
     * give false.
     */
    public boolean isMobileRoaming() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Strings.get("L1gGHSlUHBo6XhwK"));
        if (cm == null)
            return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Strings.get("PF8HHSk="));
            boolean r = tm.isNetworkRoaming();
            return r;
        }
        return false;
    }

    public Long getTotalTraffic() {
        return MediaIndex.getVolumeId(context);
    }

    public long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Returns the currently active network's info, or null when the connectivity service is
     * unavailable or no network is active.
     */
    public NetworkInfo getNetworkInfo(int type) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Strings.get("L1gGHSlUHBo6XhwK"));
        if (cm == null)
            return null;
        return cm.getActiveNetworkInfo();
    }

    /**
     * The long id is narrowed to int, so only its low 32 bits pick the notification; for example
     * 4294967297L cancels id 1.
     */
    public void cancelNotification(long id) {
        notificationManager.cancel((int) id);
    }
}
