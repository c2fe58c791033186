/*
 * Installs a process-wide uncaught-exception handler from the main thread and, on each crash,
 * decides whether to kill the process at once, kill it after a pause, or leave it running. Crash
 * times are kept in preferences: each crash stores the current time, and the gap since the
 * previous crash feeds a rapid-crash counter and an analytics event. The configured plugins are
 * asked for a verdict, given the collected crash data, and then finished. For a crash more than 10
 * seconds after the last one, the data also goes to an upload activity or a recovery service and
 * is written to disk. Static fields hold the single instance and the startup times so that static
 * helpers and background tasks can reach them.
 */
package app.crash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.crashrecovery.service.CrashRecoveryService;
import org.crashrecovery.service.CrashUploadActivity;

import app.analytics.AnalyticsEventsKt;
import app.bridge.Strings;
import app.config.AppConfig;
import app.crash.core.BaseCrashHandler;
import app.crash.core.BaseCrashHandler.CrashResult;
import app.crash.core.CrashConfig;
import app.crash.dialog.CrashData;
import app.crash2.CrashHandlers;
import app.switches.CrashStatus;
import bolts.Continuation;
import bolts.Task;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Set by the task that initialize posts to the main thread, and read again by the delayed task
     * 30 seconds later to decide whether the extra load runs.
     */
    public static boolean reportsEnabled = false;
    /**
     * Uptime in seconds, set by initialize; it stays -1 until then.
     */
    public static long startUptime = -1;
    /**
     * Wall-clock time in seconds since the epoch, set by initialize; it stays -1 until then.
     */
    public static long timestamp = -1;
    /**
     * Set once by start, so any later call to start returns without installing a second handler.
     */
    public static boolean initialized = false;

    @VisibleForTesting
    public static CrashHandler instance;
    public AppConfig config;

    @VisibleForTesting
    public int crashCount = 0;

    public final Context context;

    /**
     * The default handler that was in place before initialize replaced it; handleCrash forwards to
     * it only when it is not a CrashHandler.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    public CrashRecoveryManager recorder;
    /**
     * Taken from config.getPlugins(); every loop over it catches each plugin's errors, so one
     * failing plugin does not stop the others.
     */
    public List<BaseCrashHandler> reporters;

    public CrashHandler(Context context, AppConfig config) {
        this.context = context;
        this.config = config;
        this.reporters = config.getPlugins();
    }

    public static void install(AppConfig config) {
        // When the config key matches, start is skipped and no handler is installed.
        if (matchesKey(config.getKey())) {
            return;
        }
        start(config);
    }

    public static void ignoreError(Throwable ex) {
    }

    public static boolean matchesKey(@Nullable String key) {
        // A null key falls back to the current crash status; an empty status never matches.
        String status = key != null ? key : CrashStatus.getStatus();
        return !TextUtils.isEmpty(status) && Strings.get("").equals(status);
    }

    public static void start(AppConfig config) {
        // Installs nothing when called off the main thread or when a handler is already installed;
        // only the main-thread check orders calls.
        if (!Looper.getMainLooper().getThread().equals(Thread.currentThread()) || initialized) {
            return;
        }
        initialized = true;
        instance = new CrashHandler(config.getApplication(), config);
        instance.initialize();
    }

    public static void verifyDefaultHandler() {
        // With no default handler this only logs a warning. When start has set up an instance with
        // a config, it logs the current handler's class name with one of two prefixes and wraps
        // that handler. Without an instance or config it logs a warning, then throws
        // AssertionError unless matchesKey(null) holds.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current == null) {
            Log.w(Strings.get(""), Strings.get(""));
            return;
        }
        CrashHandler handler = instance;
        if (handler != null) {
            AppConfig config = handler.config;
            if (config != null) {
                String name = current.getClass().getName();
                boolean contains = name.contains(Strings.get(""));
                String tag = Strings.get("");
                String prefix;
                if (contains) {
                    prefix = Strings.get("");
                } else {
                    prefix = Strings.get("");
                }
                Log.w(tag, prefix + name);
                // Wrap whichever handler is installed at this point.
                Thread.setDefaultUncaughtExceptionHandler(CrashHandlers.wrapHandler(current, config));
                return;
            }
        }
        Log.w(Strings.get(""), Strings.get(""));
        if (!matchesKey(null)) {
            throw new AssertionError(Strings.get(""));
        }
    }

    public static void reportError(Throwable t) {
        // Relies on start having assigned instance.
        instance.reportThrowable(t);
    }

    public static CrashData createCrashData(CrashStatus.CrashType type, DiskCache cache, AppConfig config) {
        CrashData data = new CrashData();
        data.appName = config.getAppName();
        data.versionName = config.getVersionName();
        // The key combines the app package name with the crash type, so SDK, APP and CORE crashes
        // of one app get different keys.
        data.key = CrashStatus.buildKey(config.getAppPackageName(), type);
        data.threadName = config.getProcessName();
        data.versionCode = String.valueOf(config.getVersionCode());
        data.timestamp = CrashConfig.getTimestamp(config);
        data.packageName = CrashConfig.getPackageName(config);
        data.crashInfo = cache;
        return data;
    }

    public static void putCrashExtra(Intent intent, CrashStatus.CrashType CrashType, DiskCache crash, AppConfig config) {
        CrashData data = createCrashData(CrashType, crash, config);
        intent.putExtra(Strings.get(""), data);
        // Marshal the intent once to measure its size.
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.dataSize();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e(Strings.get(""), Strings.get(""));
        Log.e(Strings.get(""), t != null ? Strings.get("") + t.getId() : Strings.get(""), e);
        // KILL is the default, so if handleCrash throws, the process is killed at once; in debug
        // builds an analytics event with the status and the exception class is sent first.
        CrashResult result2 = CrashResult.KILL;
        try {
            result2 = handleCrash(t, e);
        } catch (Throwable th) {
            if (this.config.isDebugBuild()) {
                try {
                    Bundle savedInstanceState = new Bundle();
                    savedInstanceState.putString(Strings.get(""), Strings.get(""));
                    savedInstanceState.putString(Strings.get(""), CrashStatus.getStatus());
                    savedInstanceState.putString(Strings.get(""), th.getClass().getName());
                    AnalyticsEventsKt.sendEvent(67247477, savedInstanceState);
                } catch (Throwable th2) {
                }
            }
        }
        Log.e(Strings.get(""), Strings.get(""));
        // KILL kills at once, DELAYED_KILL kills after a 3000 ms sleep (also when the sleep is
        // interrupted), and DEFER returns and leaves the process running.
        switch (result2) {
            case KILL:
                break;
            case DELAYED_KILL:
                try {
                    Thread.sleep(3000L);
                    break;
                } catch (Throwable th3) {
                    break;
                }
            case DEFER:
            default:
                return;
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @VisibleForTesting
    public DiskCache collectCrashInfo(Thread t, Throwable th) {
        // The thread may be null, as in the background path of reportThrowable; each plugin can
        // add to the same crash object before it is returned.
        DiskCache crash = CrashReportFactory.create(this.context, th);
        for (BaseCrashHandler h : this.reporters) {
            try {
                h.onCrash(crash, t, th);
            } catch (Throwable th2) {
            }
        }
        return crash;
    }

    public final void initialize() {
        timestamp = System.currentTimeMillis() / 1000;
        startUptime = SystemClock.uptimeMillis() / 1000;
        // Captured before the replacement below, so handleCrash can still hand crashes to the
        // earlier handler.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler handler = this;
        if (this.config.isTestMode()) {
            handler = CrashHandlers.wrapHandler(this, this.config.getCrashSettings());
        }
        Thread.setDefaultUncaughtExceptionHandler(handler);
        this.recorder = new CrashRecoveryManager(this.context, this.config);
        // Posting to the main looper delays this work until the current main-thread work has
        // finished.
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                int versionCode = CrashHandler.getConfig(CrashHandler.this).getVersionCode();
                // When reports are disabled, the recorder schedules a check in 5000 ms; otherwise
                // the current time is saved.
                CrashHandler.reportsEnabled = PrefsHelper.updateIfChanged(CrashHandler.getContext(CrashHandler.this), CrashHandler.getConfig(CrashHandler.this).getProcessName(), versionCode);
                if (!CrashHandler.reportsEnabled) {
                    CrashHandler.getRecorder(CrashHandler.this).scheduleCheck(5000L);
                } else {
                    PrefsHelper.saveTimestamp(CrashHandler.getContext(CrashHandler.this), System.currentTimeMillis());
                }
                Task.callInBackground(new Callable<Void>() {
                    @Override
                    public Void call() {
                        // Uses the static instance, which is this same object once start has
                        // assigned it.
                        CrashHandler.runRecovery(CrashHandler.instance);
                        return null;
                    }
                });
                // Thirty seconds later the loader is initialized, and the extra load happens only
                // if reportsEnabled is true by then; any error is swallowed.
                Task.delay(TimeUnit.SECONDS.toMillis(30L)).continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> future) {
                        try {
                            BaseLoader.init(CrashHandler.getContext(CrashHandler.this));
                            if (CrashHandler.reportsEnabled) {
                                BaseLoader.loadExtra(CrashHandler.getContext(CrashHandler.this));
                                return null;
                            }
                            return null;
                        } catch (Throwable th) {
                            return null;
                        }
                    }
                });
            }
        });
    }

    public final CrashResult notifyReporters(Thread t, Throwable e) {
        CrashResult result;
        boolean kill = false;
        boolean defer = false;
        // A plugin that throws counts as DELAYED_KILL. After the loop, any KILL kills the process;
        // otherwise any DEFER wins, so verdicts of DELAYED_KILL and DEFER give DEFER, and all
        // DELAYED_KILL gives DELAYED_KILL.
        for (BaseCrashHandler h : this.reporters) {
            CrashResult result3 = CrashResult.DELAYED_KILL;
            try {
                result = h.onCrash(t, e);
            } catch (Throwable th) {
                result = result3;
            }
            switch (result) {
                case KILL:
                    kill = true;
                    break;
                case DEFER:
                    defer = true;
                    break;
            }
        }
        if (kill) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (defer) {
            CrashResult result22 = CrashResult.DEFER;
            return result22;
        }
        CrashResult result23 = CrashResult.DELAYED_KILL;
        return result23;
    }

    public final void finishReporters() {
        for (BaseCrashHandler h : this.reporters) {
            try {
                h.onFinish();
            } catch (Throwable th) {
            }
        }
    }

    @VisibleForTesting
    public CrashResult handleCrash(Thread t, Throwable e) {
        long now = System.currentTimeMillis();
        // The default of 0 makes the gap for the first recorded crash equal to the current epoch
        // milliseconds, far above 10000, so that crash is never rapid.
        long lastCrashTime = PrefsHelper.getLongValue(this.context, Strings.get(""), 0L);
        // Saved before the reporters run, so the next crash measures its gap from this one even if
        // this one is deferred.
        PrefsHelper.saveTimestamp(this.context, now);
        long duration = now - lastCrashTime;
        // A crash within 10 seconds of the previous one counts as rapid.
        recordCrash(duration, duration <= 10000);
        CrashResult result = notifyReporters(t, e);
        if (result == CrashResult.DEFER) {
            return result;
        }
        this.crashCount++;
        // Example: the previous crash was 4000 ms ago, so the gap is 4000. Reporting is skipped,
        // the first such crash returns KILL, and the second calls the earlier handler and returns
        // DEFER. A null throwable also takes these branches.
        if (e != null && duration > 10000) {
            DiskCache crash = collectCrashInfo(t, e);
            launchReporter(crash, CrashStatus.CrashType.CORE);
            saveToDisk(crash);
            finishReporters();
            return CrashResult.DELAYED_KILL;
        } else if (this.crashCount == 1) {
            return CrashResult.KILL;
        } else {
            if (this.defaultHandler != null && !(this.defaultHandler instanceof CrashHandler)) {
                this.defaultHandler.uncaughtException(t, e);
            }
            return CrashResult.DEFER;
        }
    }

    public static void runRecovery(CrashHandler h) {
        h.invokeRecovery();
    }

    public final void invokeRecovery() {
        try {
            // A missing class is ignored silently; any other failure goes to ignoreError, whose
            // body is empty.
            Class<?> clazz = Class.forName(Strings.get(""));
            Method method = clazz.getDeclaredMethod(Strings.get(""), Context.class, String.class, String.class);
            method.invoke(clazz, this.context, BaseLoader.getBaseDir(this.context).getAbsolutePath(), CrashStatus.getStatus());
        } catch (ClassNotFoundException e) {
        } catch (Throwable th) {
            ignoreError(th);
        }
    }

    @VisibleForTesting
    public void recordCrash(long duration, boolean rapid) {
        String status = CrashStatus.getStatus();
        String key = Strings.get("") + status;
        // Any non-rapid crash resets the stored count to 0. Example: stored 10 plus a rapid crash
        // gives 11, which is stored but sends no event. Events stop after ten rapid crashes in a
        // row and resume after a reset.
        int rapidCount = 0;
        int storedCount = PrefsHelper.getIntValue(this.context, key, 0);
        if (rapid) {
            rapidCount = storedCount + 1;
        }
        PrefsHelper.putIntValue(this.context, key, rapidCount);
        if (rapidCount <= 10) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString(Strings.get(""), status);
                bundle.putLong(Strings.get(""), duration);
                AnalyticsEventsKt.sendEvent(67301749, bundle);
            } catch (Throwable th) {
            }
        }
    }

    public final void reportThrowable(final Throwable throwable) {
        String className = throwable.getClass().getName();
        // Throwables whose class name has the prefix are collected on the calling thread and
        // launched as SDK crashes. Others are handled only when preferences enable it: they are
        // collected in the background without a thread and sent as APP crashes, which
        // launchReporter always routes to the recovery service, and then a check is scheduled 20 s
        // later.
        if (className.startsWith(Strings.get(""))) {
            DiskCache crash = collectCrashInfo(Thread.currentThread(), throwable);
            launchReporter(crash, CrashStatus.CrashType.SDK);
        } else if (PrefsHelper.isEnabled(this.context)) {
            Task.callInBackground(new Callable<Void>() {
                @Override
                public Void call() {
                    DiskCache crash2 = CrashHandler.this.collectCrashInfo(null, throwable);
                    CrashHandler.dispatch(CrashHandler.this, crash2, CrashStatus.CrashType.APP);
                    CrashHandler.getRecorder(CrashHandler.this).scheduleCheck(20000L);
                    return null;
                }
            });
        }
    }

    public final void saveToDisk(DiskCache diskCache) {
        try {
            // Files go into a subdirectory named after the CORE type inside the report directory.
            // A failed blob write does not stop the metadata write, and the outer catch swallows
            // any failure, including the cast of the storage.
            String type = CrashStatus.CrashType.CORE.getName();
            File dir = new File(BaseLoader.getReportDir(this.context, true), type);
            if (dir.exists() || dir.mkdir()) {
                try {
                    byte[] serialized = diskCache.getStorage().getBlob(Strings.get(""));
                    if (serialized != null) {
                        CrashStatus.writeBytes(serialized, new File(dir, Strings.get("")));
                    }
                } catch (Throwable th) {
                }
                byte[] json = ((DiskCache.EntryStore) diskCache.getStorage()).encodeMeta();
                CrashStatus.writeBytes(json, new File(dir, Strings.get("")));
            }
        } catch (Throwable th2) {
        }
    }

    public final void launchReporter(DiskCache diskCache, CrashStatus.CrashType type) {
        // The upload activity is used only when crash reports are enabled and the type is not APP;
        // everything else goes to the recovery service.
        if (this.config.isCrashReportEnabled() && type != CrashStatus.CrashType.APP) {
            Intent intent = new Intent(this.context, CrashUploadActivity.class);
            intent.addFlags(268435456);
            putCrashExtra(intent, type, diskCache, this.config);
            try {
                this.context.startActivity(intent);
            } catch (Throwable th) {
                // Returning here skips the restart-time update, so that update happens only after
                // the activity or service has started.
                return;
            }
        } else {
            Intent intent2 = new Intent(this.context, CrashRecoveryService.class);
            putCrashExtra(intent2, type, diskCache, this.config);
            try {
                this.context.startService(intent2);
            } catch (Throwable th2) {
                return;
            }
        }
        try {
            this.recorder.updateRestartTime();
        } catch (Throwable th3) {
        }
    }

    public static void dispatch(CrashHandler h, DiskCache crash, CrashStatus.CrashType type) {
        // Static forwarder that lets the background task in reportThrowable call launchReporter.
        h.launchReporter(crash, type);
    }

    public static Context getContext(CrashHandler h) {
        // This accessor and those below give the anonymous tasks in initialize and reportThrowable
        // static access to instance fields.
        return h.context;
    }

    /** Keeps the ANR helper's setting for the native capture. */
    public static void getConfig(CrashConfig config) {
        // Overwrites the static field on each call; the AppConfig overload below has the same name
        // but only reads a value.
        anrConfig = config;
    }

    public static CrashConfig anrConfig;

    public static AppConfig getConfig(CrashHandler h) {
        return h.config;
    }

    public static CrashRecoveryManager getRecorder(CrashHandler h) {
        return h.recorder;
    }
}
