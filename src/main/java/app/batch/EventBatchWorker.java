/*
 * Supplies priority 1, a storage tag that begins with the shared key prefix, and a handler-thread
 * name to its ConfigRoot base, created through create().
 */
package app.batch;

import app.bridge.Strings;
import app.device2.KeyPrefixProvider;

public class EventBatchWorker extends ConfigRoot {
    public static EventBatchWorker create(){
        return new EventBatchWorker();
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public String getTag() {
        return KeyPrefixProvider.getPrefix() + Strings.decode("") + Strings.decode("");
    }

    @Override
    public String getThreadName() {
        return Strings.decode("");
    }
}
