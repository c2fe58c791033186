package app.config;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

import app.crash.CrashHandler;
import app.crash.core.BaseCrashHandler;
import app.crashlog.ActivityTracker;
import app.crashlog.AppCacheManager;
import app.crashlog.CrashReporter;
import app.crashlog.LogUploader;
import app.crashlog.LogcatCollector;
import app.android.util.ProcessName;
import app.info.AppUtils;

/**
 * The app's crash handling config: its facts from the package and the plugins that fill each report
 * (the crash filter comes from the base). The start installs it: {@code CrashHandler.install(new CrashAppConfig(app))}.
 */
public class CrashAppConfig extends BaseAppConfig {
    public final Application application;
    public final List<BaseCrashHandler> plugins = new ArrayList<>();

    public CrashAppConfig(Application application) {
        this.application = application;
        plugins.add(new CrashReporter(application, this));
        plugins.add(new ActivityTracker(application));
        plugins.add(new LogcatCollector());
        plugins.add(new AppCacheManager());
        plugins.add(new LogUploader(application));
    }

    public PackageInfo packageInfo() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (Exception e) {
            return new PackageInfo();
        }
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getAppPackageName() {
        return application.getPackageName();
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String getChannel() {
        return AppUtils.getChannelName();
    }

    @Override
    public String getProcessName() {
        return ProcessName.getProcessName();
    }

    @Override
    public int getVersionCode() {
        return packageInfo().versionCode;
    }

    @Override
    public boolean isDebugBuild() {
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public String getCacheDirPath() {
        return application.getCacheDir().getAbsolutePath();
    }

    @Override
    public boolean isCrashReportEnabled() {
        return false;
    }

    @Override
    public List<BaseCrashHandler> getPlugins() {
        return plugins;
    }

    @Override
    public String getChannelId() {
        return getChannel();
    }

    @Override
    public String getAppId() {
        return application.getPackageName();
    }

    @Override
    public String getUserId() {
        return AppUtils.getDeviceId();
    }

    @Override
    public String getSessionTime() {
        return String.valueOf(CrashHandler.timestamp);
    }

    @Override
    public String getAppName() {
        return String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager()));
    }

    @Override
    public String getVersionName() {
        return packageInfo().versionName;
    }
}
