package app.broadcast.base;

import java.util.List;

/** The update service's settings for this app, handed over by the start (app/makemoney/init/AppInit). */
public interface UpdateChecker {
    String getServerUrl();

    String getAppId();

    List<String> getIgnoreList();

    String getChannelCode();

    String getAppKey();

    boolean isDebug();

    /** The device id the host has cached, if any (AppInit hands none). */
    default String getCachedId() {
        return null;
    }

    /** The device id the host has stored, if any (AppInit hands none). */
    default String getStoredId() {
        return null;
    }
}
