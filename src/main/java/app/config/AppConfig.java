/*
 * Interface for the crash reporter's configuration: the application, its identity and build flags,
 * cache location, crash log filter, a crash-report switch and the crash handlers, with getTag
 * redeclared from CrashReporter.Config.
 */
package app.config;

import android.app.Application;

import java.util.List;

import app.crash.handler.CrashLogFilter;
import app.crash.core.BaseCrashHandler;
import app.crashlog.CrashReporter;

public interface AppConfig extends CrashReporter.Config {

    Application getApplication();

    String getKey();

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

    List<BaseCrashHandler> getPlugins();
}
