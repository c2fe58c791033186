package app.cache4;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

import app.bootstrap.AppBootstrap;

/** The app's facts, taken from the start-up's values and the package manager. */
public final class ChannelInfo implements AppBootstrap.AppInfo {
    private static final ChannelInfo INSTANCE = new ChannelInfo();

    private Context context;
    private Application application;
    private int versionCode;
    private String versionName;
    private boolean debug;
    private String buildFlavor;
    private int targetSdk;
    private int processId;
    private final long startTime = System.currentTimeMillis();
    private boolean initialized;

    public static ChannelInfo getInstance() {
        return INSTANCE;
    }

    public void attach(Context base) {
        context = base;
    }

    public void init(Application app, int versionCode, String versionName, boolean isDebug, String buildFlavor,
                     int targetSdk, int processId) {
        this.application = app;
        this.context = app;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.debug = isDebug;
        this.buildFlavor = buildFlavor;
        this.targetSdk = targetSdk;
        this.processId = processId;
        this.initialized = true;
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    @Override public String getVersionName() { return versionName; }

    @Override public int getVersionCode() { return versionCode; }

    @Override public String getAppId() { return getPackageName(); }

    @Override
    public String getAppName() {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    @Override public String getPackageName() { return context.getPackageName(); }

    @Override
    public String getProcessName() {
        return Application.getProcessName();
    }

    @Override public long getStartTime() { return startTime; }

    @Override
    public long getInstallTime() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.firstInstallTime;
    }

    @Override
    public long getUpdateTime() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.lastUpdateTime;
    }

    @Override public Application getApplication() { return application; }

    @Override public Context getContext() { return context; }

    @Override public boolean isFlagEnabled() { return debug; }

    @Override
    public boolean isMainProcess() {
        return processId == 0 || processId == Process.myPid();
    }

    @Override public int getTargetSdk() { return targetSdk; }

    @Override public String getChannelId() { return buildFlavor; }

    @Override public String getBuildFlavor() { return buildFlavor; }

    @Override public String getChannelName() { return buildFlavor; }

    @Override public long getBuildTime() { return getUpdateTime(); }

    @Override public boolean isInstantApp() { return false; }

    @Override public boolean isDebug() { return debug; }

    @Override
    public List<String> getChannelList() {
        List<String> list = new ArrayList<>();
        if (buildFlavor != null) {
            list.add(buildFlavor);
        }
        return list;
    }

    @Override public boolean isInitialized() { return initialized; }
}
