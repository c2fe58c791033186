package app.bootstrap;

import android.content.Context;
import android.text.TextUtils;

/**
 * Supplies the server address. The address set for this machine (the system property
 * {@link #ADDRESS_KEY}, which the server stand-in sets when it starts) comes first; else the host the
 * build names, the debug one in a debug build.
 */
public class LegacyConfig {
    public static final String ADDRESS_KEY = "app.server.address";

    protected final Context context;
    private final String releaseHost;
    private final String debugHost;
    private final boolean debug;

    public LegacyConfig(Context context, String releaseHost, String debugHost, boolean debug) {
        this.context = context;
        this.releaseHost = releaseHost;
        this.debugHost = debugHost;
        this.debug = debug;
    }

    public String resolveHost() {
        return resolveHost(debug ? debugHost : releaseHost, null);
    }

    public String resolveHost(String defaultHost, String key) {
        String address = System.getProperty(ADDRESS_KEY);
        if (!TextUtils.isEmpty(address)) {
            return address;
        }
        return defaultHost;
    }
}
