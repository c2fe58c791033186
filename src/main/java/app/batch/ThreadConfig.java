package app.batch;

/** The session worker: uploads the stored session records in batches. */
public class ThreadConfig extends StatsBatchWorker {
    public static ThreadConfig create() {
        return new ThreadConfig();
    }

    @Override
    public int getPriority() {
        return 6;
    }
}
