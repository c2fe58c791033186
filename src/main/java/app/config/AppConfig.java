package app.config;

import android.app.Application;

import java.util.List;

import app.crash.handler.CrashLogFilter;
import sdk.reporter.base.ReporterPlugin;
import app.crashlog.CrashReporter;

public interface AppConfig extends CrashReporter.BaseCrashHandler {

    Application getApplication();

    String getAppPackageName();

    @Override
    String getTag();

    String getChannel();

    String getProcessName();

    int getVersionCode();

    boolean isDebugBuild();

    boolean isTestMode();

    String getCacheDirPath();

    CrashLogFilter getCrashSettings();

    boolean isCrashReportEnabled();

    List<ReporterPlugin> getPlugins();
}
