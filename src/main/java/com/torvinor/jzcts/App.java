package com.torvinor.jzcts;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.os.SystemClock;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tinker.entry.DefaultApplicationLike;

import app.boot.RequestInfo;
import app.cache.mmkv.MmkvStore;
import app.cache.receiver.BatteryObserver;
import app.config.CrashAppConfig;
import app.crash.CrashHandler;
import app.device3.ShuMUtils;
import app.glinfo.probe.RiskMonitor;
import app.info.AppUtils;
import app.init.InitRegistry;
import app.init2.CrashInit;
import app.module.main.bridge.Analytics;
import app.ui.roundcorner.holder.AppContextHolder;

/** The app's Application: runs the start-up code, then the launcher (app/ui/SplashActivity) opens. */
public class App extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppUtils.attach(base);
        AppContextHolder.INSTANCE.setContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        AppUtils.init(this, info.versionCode, info.versionName, debug, "", getApplicationInfo().targetSdkVersion, Process.myPid());
        CrashHandler.install(new CrashAppConfig(this));
        CrashInit.setup.initBasic(this);
        CrashInit.setup.init(this);
        RiskMonitor.getInstance().init(this, RequestInfo.class);
        new BatteryObserver(this);
        ShuMUtils.init(this, AppUtils.getAppId(), AppUtils.getChannelId());
        MmkvStore.Companion.init(this);
        ARouter.init(this);
        new InitRegistry().initAll(this, getPackageName());
        Analytics.INSTANCE.attach(this, new DefaultApplicationLike(this, 0, false, SystemClock.elapsedRealtime(), System.currentTimeMillis(), new Intent()));
    }
}
