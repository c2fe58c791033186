package app.strings;

import java.util.List;

public interface VersionInfo {
    String getChannel();

    int getVersionCode();

    String getVersionName();

    String resetExtraInfo();

    List<String> getTags();

    String getDeviceId();

    String getToken();

    String getInstallId();

    String getPlatform();

    String getDeviceInfo();

    boolean isDebug();
}
