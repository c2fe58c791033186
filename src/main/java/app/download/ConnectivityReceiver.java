package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Restarts the downloads that wait for a network when the connection changes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    public IntentFilter getFilter() {
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MediaIndex.getInstance(context).startSync(true, false);
    }
}
