/*
 * Supplies VersionInfo defaults read from AppUtils and AppInfo, leaving getDefaultValue,
 * getDefaultLabel and getDefaultKey to subclasses. The version code, version name and debug flag
 * are final, so subclasses cannot replace them, while channel, tags, platform, device info and
 * extra info can be overridden. resetExtraInfo returns an empty string unless a subclass overrides
 * it.
 */
package app.strings;

import java.util.List;

import app.info.AppUtils;
import app.device2.AppInfo;

/**
 * Implements basic methods here
 */
public abstract class BaseVersionInfo
        implements VersionInfo {
    @Override
    public String getChannel() {
        return AppUtils.getChannelName();
    }

    @Override
    public final int getVersionCode() {
        return AppUtils.getVersionCode();
    }

    @Override
    public final String getVersionName() {
        return AppUtils.getVersionName();
    }

    @Override
    public String resetExtraInfo() {
        return "";
    }

    @Override
    public List<String> getTags() {
        return AppUtils.getChannelList();
    }

    @Override
    public String getPlatform() {
        return AppUtils.getBuildFlavor();
    }

    @Override
    public String getDeviceInfo() {
        return AppInfo.getDeviceModel();
    }

    @Override
    public final boolean isDebug() {
        return AppUtils.isDebug();
    }

}
