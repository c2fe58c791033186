/*
 * Configures a BatchWorker with priority 7, a storage tag that starts with the shared key prefix,
 * its own handler-thread name and the key sent with each upload.
 */
package app.batch;

import app.bridge.Strings;
import app.device2.KeyPrefixProvider;

public class LogBatchWorker extends BatchWorker {
    public static LogBatchWorker create() {
        return new LogBatchWorker();
    }

    @Override
    public int getPriority() {
        return 7;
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
