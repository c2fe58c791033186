package app.cache.task;

import android.content.Context;

import base.boot.Analytics;
import app.glinfo.model.BaseActivity;
import app.glinfo.probe.RiskFlag;

/** A task the risk monitor runs on each risk flag it dispatches. */
public abstract class ThrottledTask {
    public final Context context;
    public final BaseActivity settings;

    public ThrottledTask(Context context, BaseActivity settings) {
        this.context = context;
        this.settings = settings;
    }

    public Context getContext() {
        return context;
    }

    public abstract void execute(RiskFlag flag);

    public abstract Analytics.TaskType getSettings();

    public abstract String getKeyPrefix();

    public abstract int getTaskId();

    public abstract int getPriority();
}
