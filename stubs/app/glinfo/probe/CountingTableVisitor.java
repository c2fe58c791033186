// Stand-in for the risk-control SDK's flag receiver (not in the tree): each flag broadcast it is
// registered for reaches the monitor as a risk flag.
package app.glinfo.probe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CountingTableVisitor extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        RiskMonitor.getInstance().reportRiskFlag(new RiskFlag(intent.getAction()));
    }
}
