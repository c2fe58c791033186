package app.strings;

import java.util.List;

import app.info.AppUtils;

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
        return AppUtils.versionCode();
    }

    @Override
    public final String getVersionName() {
        return AppUtils.versionName();
    }

    @Override
    public String resetExtraInfo() {
        return "";
    }

    @Override
    public List<String> getTags() {
        return AppUtils.tags();
    }

    @Override
    public String getPlatform() {
        return AppUtils.platform();
    }

    @Override
    public String getDeviceInfo() {
        return AppUtils.deviceInfo();
    }

    @Override
    public final boolean isDebug() {
        return AppUtils.debugEnabled();
    }

}
