/*
 * Configures a BatchWorker with priority 4, a storage tag that starts with the shared key prefix,
 * its own handler-thread name and the key sent with each upload.
 */
package app.batch;

import app.bridge.Strings;
import app.device2.KeyPrefixProvider;

public class FileBatchWorker extends BatchWorker {
    public static FileBatchWorker create(){
        return new FileBatchWorker();
    }

    @Override
    public int getPriority() {
        return 4;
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
