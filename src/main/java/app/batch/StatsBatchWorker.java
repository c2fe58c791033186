/*
 * Configures a BatchWorker with priority 5, a storage tag that starts with the shared key prefix,
 * its own handler-thread name and the key sent with each upload.
 */
package app.batch;

import app.bridge.Strings;
import app.device2.KeyPrefixProvider;

public class StatsBatchWorker extends BatchWorker {
    public static StatsBatchWorker create(){
        return new StatsBatchWorker();
    }

    @Override
    public int getPriority() {
        return 5;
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
