package app.batch;

import android.os.SystemClock;

/** Keeps why the workers were last started (0 start-up, 1 screen on, 3 network back) and when. */
public class WorkerThread2 {
    private volatile int state;
    private volatile long startedAt;

    public static WorkerThread2 create() {
        return new WorkerThread2();
    }

    public void start(int reason) {
        state = reason;
        startedAt = SystemClock.elapsedRealtime();
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public long getStartedAt() {
        return startedAt;
    }
}
