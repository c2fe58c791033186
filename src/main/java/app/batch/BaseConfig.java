package app.batch;

import app.bridge.Strings;
import app.device2.KeyPrefixProvider;

/** The main event worker: takes each tracked event, uploads batches of them, keeps them on failure. */
public class BaseConfig extends ConfigRoot {
    public static BaseConfig create() {
        return new BaseConfig();
    }

    @Override
    public int getPriority() {
        return 0;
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
