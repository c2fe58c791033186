package app.download;

import android.content.Context;

/**
 * The download manager's reporting setting: the share (percent) of devices that send download events.
 */
public final class BaseActivity {
    public static int getPercentage(Context context) {
        try {
            return Integer.parseInt(PrefsStore.getString(context, "event_percentage", "10"));
        } catch (NumberFormatException e) {
            return 10;
        }
    }
}
