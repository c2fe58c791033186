package app.batch;

import app.bridge.Strings;
import app.device2.KeyPrefixProvider;

/** The session worker: uploads the stored session records in batches. */
public class ThreadConfig extends BatchWorker {
    public static ThreadConfig create() {
        return new ThreadConfig();
    }

    @Override
    public int getPriority() {
        return 6;
    }

    @Override
    public String getTag() {
        return KeyPrefixProvider.getPrefix() + Strings.decode("") + Strings.decode("");
    }

    @Override
    public String getThreadName() {
        return Strings.decode("");
    }

    @Override
    public String getBatchKey() {
        return Strings.decode("");
    }
}
