package app.download;

import android.content.Context;

/**
 * Keeps the highest download notification id seen, so new ids keep rising after a restart.
 */
public final class DoubleRef {
    public static final DoubleRef instance = new DoubleRef();

    public static DoubleRef getInstance() {
        return instance;
    }

    public void update(Context context) {
        ApiException observer = MediaIndex.getInstance(context).getObserver();
        if (observer != null) {
            PrefsStore.putString(context, "highest_notification", String.valueOf(observer.highest));
        }
    }
}
