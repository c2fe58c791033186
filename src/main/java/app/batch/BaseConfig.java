package app.batch;

/** The main event worker: takes each tracked event, uploads batches of them, keeps them on failure. */
public class BaseConfig extends EventBatchWorker {
    public static BaseConfig create() {
        return new BaseConfig();
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
