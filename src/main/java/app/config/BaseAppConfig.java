/*
 * Abstract AppConfig base that owns one CrashLogFilter and fills it from a config stream. The
 * constructor creates the filter, loads it once, and then registers an Analytics callback that
 * reloads it on each event. Subclasses supply the remaining AppConfig methods.
 */
package app.config;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import app.crash.handler.CrashLogFilter;
import app.crash.handler.LogFilterFactory;
import app.download.FileTypes;
import app.bridge.Strings;
import sdk.broadcast.base.Analytics;

public abstract class BaseAppConfig implements AppConfig {

    public static final String configFile = Strings.get("");
    public final CrashLogFilter crashSettings;

    /**
     * The filter must be assigned before the first loadConfig call, which writes into it. The
     * callback below ignores its event type and reloads with a fixed argument.
     */
    public BaseAppConfig() {
        crashSettings = LogFilterFactory.create();
        loadConfig(Strings.get(""));
        Analytics.register(new Analytics.Callback2() {
            @Override
            public void onEvent(String type) {
                applyConfig(BaseAppConfig.this, Strings.get(""));
            }
        }, Strings.get(""));
    }

    public static void applyConfig(BaseAppConfig config, String type) {
        config.loadConfig(type);
    }

    @Override
    public CrashLogFilter getCrashSettings() {
        return crashSettings;
    }

    /**
     * If the stream is missing, a warning is logged and the filter keeps its previous contents. An
     * IOException from the filter is rethrown unchecked, and an opened stream is closed on every
     * path.
     */
    public final void loadConfig(String type) {
        InputStream is = Analytics.openStream(configFile);
        if (is == null) {
            Log.w(Strings.get(""), Strings.get(""));
            return;
        }
        try {
            crashSettings.accept(is, type);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            FileTypes.closeQuietly(is);
        }
    }
}
