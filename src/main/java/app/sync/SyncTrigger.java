package app.sync;

/** What asked a periodic task to run (app/net/monitor/BaseActivity.UpdateRequest): told the task's result. */
public interface SyncTrigger {
    void onResult(int result);
}
