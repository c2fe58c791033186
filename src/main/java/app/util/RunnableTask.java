package app.util;

import bolts.Continuation;
import bolts.Task;

/**
 * Runs a runnable as the next step of a task.
 */
public class RunnableTask implements Continuation<Void, Void> {

    public final Runnable runnable;

    public RunnableTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Void then(Task<Void> task) {
        runnable.run();
        return null;
    }
}
