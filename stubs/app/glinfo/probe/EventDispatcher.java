// Stand-in for the risk-control SDK's event dispatcher (not in the tree): keeps, in order, what
// the monitor dispatches once started; no report leaves the device. On the monitor's thread it
// runs the device's root check when started and hands each risk flag to the app's task
// (app.cache.stats.StatsTask), as the SDK runs its collectors.
package app.glinfo.probe;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.boot.RequestInfo;
import app.cache.stats.StatsTask;
import app.cache.task.ThrottledTask;
import app.cache.event.CacheStore;
import app.cache.event.Event;
import app.glinfo.model.BaseActivity;

public class EventDispatcher {
    public final List<Object> dispatched = new ArrayList<>();
    public final List<ThrottledTask> tasks = new ArrayList<>();
    public final Context context;
    public boolean started;

    public EventDispatcher(Context context) {
        this.context = context;
        tasks.add(new StatsTask(context, null));
    }

    public static EventDispatcher create(Context context, RequestInfo info, CacheStore store) {
        return new EventDispatcher(context);
    }

    public void start() {
        started = true;
        RiskMonitor.getInstance().getHandler().post(() -> RootDetector.isDeviceRooted(context));
    }

    public void dispatchClass(Class<? extends BaseActivity> cls) {
        keep(cls);
    }

    public void dispatchEvent(Event event) {
        keep(event);
    }

    public void dispatchFlag(int flag) {
        keep(flag);
    }

    public void dispatchRiskFlag(RiskFlag flag) {
        keep(flag);
        RiskMonitor.getInstance().getHandler().post(() -> {
            for (ThrottledTask task : tasks) {
                task.execute(flag);
            }
        });
    }

    public void dispatchBundle(Bundle bundle) {
        keep(bundle);
    }

    private synchronized void keep(Object item) {
        if (started) {
            dispatched.add(item);
        }
    }
}
