package app.keys;

import android.content.Intent;
import android.net.ConnectivityManager;

/** The broadcasts the event pipeline listens to: screen on and off, and network changes. */
public final class PrefKeys {
    public static final String keyFirst = Intent.ACTION_SCREEN_ON;
    public static final String keySecond = Intent.ACTION_SCREEN_OFF;
    public static final String keyThird = ConnectivityManager.CONNECTIVITY_ACTION;

    private PrefKeys() {
    }
}
