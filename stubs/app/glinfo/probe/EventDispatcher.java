// Stand-in for the risk-control SDK's event dispatcher (not in the tree): keeps, in order, what
// the monitor dispatches once started; no report leaves the device.
package app.glinfo.probe;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.boot.RequestInfo;
import app.cache.event.CacheStore;
import app.cache.event.Event;
import app.glinfo.model.BaseActivity;

public class EventDispatcher {
    public final List<Object> dispatched = new ArrayList<>();
    public boolean started;

    public static EventDispatcher create(Context context, RequestInfo info, CacheStore store) {
        return new EventDispatcher();
    }

    public void start() {
        started = true;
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
