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
}
