/*
 * Supplies CrashReporter's configuration for the entry that FileIterator is reading. App name,
 * version, channel and app id come from the iterator's CrashData, and user id and tag are null.
 * Session time and base name are derived from the iterator's current file name, so they only make
 * sense after readNext has set that file.
 */
package app.crash;

import app.bridge.Strings;
import app.crashlog.CrashReporter;

/**
 * Идентификация приложения и версий.
 */
public class CacheEntryInfo implements CrashReporter.Config {

    public final FileIterator outer;

    public CacheEntryInfo(FileIterator outer) {
        this.outer = outer;
    }

    @Override
    public String getChannelId() {
        return outer.crashData.packageName;
    }

    @Override
    public String getAppName() {
        return outer.crashData.appName;
    }

    @Override
    public String getVersionName() {
        return outer.crashData.versionName;
    }

    public String getFileBaseName() {
        final String fileName = FileIterator.getCurrentFile(outer).getName();
        // Cuts at the last occurrence of the separator only when it lies past index 0; a name
        // without it, or starting with it, is returned whole.
        int idSeparator = fileName.lastIndexOf(Strings.get("Yg=="));
        if (idSeparator > 0) {
            return fileName.substring(0, idSeparator);
        }
        return fileName;
    }

    @Override
    public String getAppId() {
        return outer.crashData.key;
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public String getSessionTime() {
        return app.switches.IoUtils.CrashStatus.numberText(FileIterator.getCurrentFile(outer).getName());
    }

    @Override
    public String getTag() {
        return null;
    }
}
