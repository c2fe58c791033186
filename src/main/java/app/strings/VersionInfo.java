/*
 * Contract for the app's version, channel, tags, platform, device and identity values;
 * VersionInfoProxy wraps one implementation, and BaseVersionInfo supplies most of the defaults.
 */
package app.strings;

import java.util.List;

public interface VersionInfo {
    String getChannel();

    int getVersionCode();

    String getVersionName();

    String resetExtraInfo();

    List<String> getTags();

    String getDefaultValue();

    String getDefaultLabel();

    String getDefaultKey();

    String getPlatform();

    String getDeviceInfo();

    boolean isDebug();
}
