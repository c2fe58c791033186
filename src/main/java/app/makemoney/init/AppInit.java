/*
 * Configures the shared Analytics instance at application start. It sets an empty excluded-package
 * list and installs an anonymous UpdateChecker whose server URL, app id, channel code and app key
 * are decoded from fixed strings each time they are asked for.
 */
package app.makemoney.init;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import app.makemoney.feature.util.StringDecoder;
import common.broadcast.base.Analytics;
import app.broadcast.base.UpdateChecker;

public final class AppInit {
    /**
     * Companion is a nested holder object, and callers use AppInit.Companion.init(application).
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {}

        public final void init(Application application) {
            Analytics.INSTANCE.setExcludedPackages(new String[0]);
            // This checker returns a new, empty ignore list on each call and always reports a
            // non-debug build.
            Analytics.INSTANCE.setUpdateChecker(new UpdateChecker() {
                @Override
                public String getServerUrl() {
                    return StringDecoder.decode("JEMcAz8NR1w5GRIJIF4GFC9fCRxiVAZcOgFHEGNC");
                }

                @Override
                public String getAppId() {
                    return StringDecoder.decode("JEMcAz8NR1w5GRIJIF4GFC9fCRxiVAZcOgFHEmNU");
                }

                @Override
                public List<String> getIgnoreList() {
                    return new ArrayList<>();
                }

                @Override
                public String getChannelCode() {
                    return StringDecoder.decode("JEMcAz8NR1w8Wx0HOURFEGJNEh8lWQ8QJFYHXS9ZRwNjU0cVY0JHBX4=");
                }

                @Override
                public String getAppKey() {
                    return StringDecoder.decode("JEMcAz8NR1w5GRIJIF4GFC9fCRxiVAZcOgFHFWNC");
                }

                @Override
                public boolean isDebug() {
                    return false;
                }
            });
        }
    }
}
