package app.install;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.didiglobal.booster.instrument.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.broadcast.base.BroadcastUtil;
import app.broadcast.base.ResultWrapper;
import app.prefs.remote.RemotePrefs;
import app.core.base.PluginBase;
import app.info.AppUtils;
import app.android.util.PackageUtils;

import app.bridge.Strings;
import app.core.ContextCallback;
import core.sdk.ImageLoader;
import app.image.StyleIds;
import app.core.TaskStream;
import app.cache.store.CacheEntry;
import app.cache.store.CacheManager;
import app.cache.store.DownloadReceiver;
import app.cache.store.PrefsHelper;
import app.cache.store.RecordStore;
import app.cache.store.ReportStore;
import app.core.launch.AppLauncher;
import app.core.launch.FallbackLauncher;
import app.pkginfo.AppRecord;
import app.pkginfo.PackageRecordLoader;

import app.notify2.NotifyHelper;
import app.link.LinkDispatcher;
import app.link.LinkRequest;
import app.notify.PushReceiver;
import install.platform.PushTasks;
import app.cache.ApkFiles;
import app.cache.EventBundles;
import app.cache.PushLauncher;
import app.toast.ToastUtils;
import app.util.ContextRunnable;
import app.util.RunnableTask;
import install.util.SettingsPrefs;

import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

/**
 * Receives package result broadcasts and reports install and version-change events.
 */
public class InstallReceiver extends BroadcastReceiver {

    // Application context reference
    public Context appContext;

    // Handle for the pending cleanup task
    public CancellationTokenSource task;

    public LinkRequest.Builder store;

    public LinkDispatcher linkDispatcher = (store = new LinkRequest.Builder(new LinkRequest.ProviderImpl())).build().getDispatcher();

    // Current plugin instance
    public PluginBase plugin;

    /**
     * Singleton instance
     */
    public static InstallReceiver instance = new InstallReceiver();

    /**
     * Gets the singleton instance of InstallReceiver
     * @return InstallReceiver instance
     */
    public static InstallReceiver getInstance() {
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                String action = intent.getAction();
                if (TextUtils.equals(BroadcastUtil.PACKAGE_KEY_A, action)) {
                    String source = Strings.get(intent.getBooleanExtra(Strings.get(""), false) ? "" : "");
                    int packageCount = intent.getIntExtra(Strings.get(""), 0);
                    long elapsedTime = intent.getLongExtra(Strings.get(""), 0);

                    List<CacheEntry> packageEntries = loadPackages();
                    PushLauncher.launch(67297653,
                            EventBundles.create(source, packageCount, elapsedTime,
                                    reportEntries(context, packageEntries, source),
                                    containsPackage(context, packageEntries), 0),
                            true);
                }
                return null;
            }
        });
    }

    public Context getContext() {
        return AppUtils.getContext();
    }

    /**
     * Opens the record, first through the plugin and then through the launchers in turn.
     *
     * @return true if one of them opened it
     */
    public boolean open(Context context, AppRecord record) {
        if (!record.canOpen()) {
            return false;
        }
        PluginBase currentPlugin = plugin;
        if (currentPlugin != null && currentPlugin.open(context, record)) {
            return true;
        }
        boolean opened = new AppLauncher().open(context, record, record.target);
        return !opened ? new FallbackLauncher().open(context, record, record.target) : opened;
    }

    /**
     * Refreshes the plugin cache at most once a day.
     */
    public static void checkUpdateAsync(Context context) {
        long lastCheckTime = SettingsPrefs.getLong(context, Strings.get(""), 0L);
        if (System.currentTimeMillis() - lastCheckTime > TimeUnit.DAYS.toMillis(1)) {
            CacheManager manager = getInstance().getPlugin().getCacheManager();
            if (manager != null) {
                manager.refresh(context);
                SettingsPrefs.putLong(context, Strings.get(""), System.currentTimeMillis());
            }
        }
    }

    public static void checkAndReportVersionStatus(Context context, int newVersionCode) {
        String packageName = context.getPackageName();
        int checkCode = PrefsHelper.getIntOrNegOne(context, packageName);
        if (checkCode == -1) {
            return;
        }

        int lastVersionCode = PrefsHelper.getIntOrMin(context, packageName);

        // Check if there was a previous version recorded and if the update was successful.
        if (lastVersionCode > 0 && newVersionCode >= lastVersionCode) {
            String currentDay = AppUtils.getChannelId();
            String installerPackageName = context.getPackageManager().getInstallerPackageName(packageName);
            long lastUpdateTime = PackageUtils.getLastUpdateTime(context, packageName);

            // Check if the update was more than 1 hour ago.
            if (System.currentTimeMillis() - lastUpdateTime > 60 * 60 * 1000) {
                PrefsHelper.clearPrefs(context, packageName);
                return;
            }

            long elapsedTime = lastVersionCode;

            PushLauncher.launch(67285109,
                    EventBundles.create(Strings.get(""), currentDay, installerPackageName, elapsedTime, newVersionCode, packageName),
                    false);
            // Clean up the preference so we don't report success again.
            PrefsHelper.clearPrefs(context, packageName);
            BroadcastUtil.notifyPackage(context, packageName);
        }
    }

    /**
     * Initializes the receiver with context and plugin
     * @param context Application context
     * @param plugin Plugin instance to use
     */
    public void init(Application context, PluginBase plugin) {
        if (context == null) {
            return;
        }
        if (plugin == null) {
            return;
        }
        if (plugin.getImageLoader() == null) {
            throw new IllegalArgumentException(Strings.get(""));
        }

        appContext = context;
        this.plugin = plugin;
        ActivityTracker.init(context);

        if (AppUtils.isMainProcess()) {
            PushTasks.initialize(context);

            Task.delay(TimeUnit.SECONDS.toSeconds(1)).continueWith(new Continuation<Void, Void>() {
                @Override
                public Void then(Task<Void> runner) {
                    int currentVersionCode = AppUtils.getVersionCode();
                    int lastVersionCode = SettingsPrefs.getInt(appContext, Strings.get(""), 0);
                    if (lastVersionCode != currentVersionCode) {
                        long now = lastVersionCode;
                        if (now < currentVersionCode && now > 0) {
                            String currentDay = AppUtils.getChannelId();
                            String installerPackageName = PackageUtils.getInstallerName(appContext);
                            PushLauncher.launch(67285109,
                                    EventBundles.create(Strings.get(""), currentDay, installerPackageName, now,
                                            currentVersionCode, appContext.getPackageName()),
                                    false);
                            checkAndReportVersionStatus(appContext, currentVersionCode);
                        }
                        SettingsPrefs.putInt(appContext, Strings.get(""), currentVersionCode);
                    }
                    checkUpdateAsync(appContext);
                    CacheEntry packageEntry = PrefsHelper.loadEntry(context, context.getPackageName());
                    if (packageEntry.state > -1) {
                        recordPackage(context, packageEntry);
                    }
                    return null;
                }
            }, Task.BACKGROUND_EXECUTOR);

            context.registerReceiver(this, new IntentFilter(BroadcastUtil.PACKAGE_KEY_A));

            DownloadReceiver.start(appContext);
        }

        PushReceiver.init(context);
    }

    /**
     * Loads package entries from the broadcast results and resets the stored data
     * of every entry whose signature changed.
     */
    public final List<CacheEntry> loadPackages() {
        List<ResultWrapper> wrapperList = BroadcastUtil.queryResults(appContext);
        List<CacheEntry> result = new ArrayList<>();
        for (ResultWrapper item : wrapperList) {
            CacheEntry entry = new CacheEntry(item);
            result.add(entry);
            final String packageName = entry.packageName;
            final String key = PrefsHelper.prefsName(packageName);
            final String prefsData = PrefsHelper.getString(appContext, packageName);
            final String codeData = PrefsHelper.signatureOf(entry);
            if (!codeData.equals(prefsData)) {
                ReportStore.getInstance(appContext).remove(appContext, packageName);
                RemotePrefs.clear(appContext, key);
                PrefsHelper.save(appContext, entry);
            }
        }
        return result;
    }

    /**
     * Hands the stored record for the package to the handler, or requests the entries
     * from the link dispatcher and handles the result.
     *
     * @param context Context for dispatch
     * @param packagePath Package name to check
     * @param handler TaskStream for handling results
     * @param loadCallback Receives the loaded entries, may be null
     * @param callback Called for results other than success or -1
     */
    public void dispatch(Context context, String packagePath,
                         @NonNull TaskStream handler,
                         ContextCallback<List<CacheEntry>> loadCallback,
                         @NonNull ContextCallback<Context> callback) {
        ToastUtils.init(context);

        Pair<AppRecord, CacheEntry> result = PackageRecordLoader.load(context, packagePath);
        if (result != null) {
            AppRecord record = result.first;
            if (record.id != -1) {
                BaseLoader.load(context.getApplicationContext(), Strings.get(""));
            }
            if (record.isUpdateAvailable()) {
                List<CacheEntry> entries = new ArrayList<>();
                entries.add(new CacheEntry(record.packageName, record.appName, record.iconUrl,
                        record.downloadUrl, record.id, record.versionCode, record.versionName,
                        record.state, record.target, record.fileSize, record.md5, record.title,
                        record.description, record.deepLink, record.channel, record.category,
                        record.priority, record.expireTime, record.createTime, record.extras));
                if (loadCallback != null) {
                    loadCallback.call(entries);
                }
                handler.handle(record);
                return;
            }
        }
        ContextCallback<Pair<Integer, List<CacheEntry>>> action = new ContextCallback<Pair<Integer, List<CacheEntry>>>(context.getApplicationContext()) {
            @Override
            public void runIfValid(Context context, Pair<Integer, List<CacheEntry>> pageWrapper) {
                if (pageWrapper.second != null && pageWrapper.first == 0) {
                    if (loadCallback != null) {
                        loadCallback.call(pageWrapper.second);
                    }
                    boolean empty = pageWrapper.second == null || pageWrapper.second.isEmpty();
                    if (empty) {
                        ToastUtils.showWarning(context, null);
                    } else {
                        Pair<AppRecord, CacheEntry> result = PackageRecordLoader.load(context, packagePath);
                        if (result != null) {
                            handler.handle(result.first);
                        } else {
                            ToastUtils.showWarning(context, null);
                        }
                    }
                } else if (pageWrapper.first == -1) {
                    final Context appContext = context.getApplicationContext();
                    Task.call(new Callable<Void>() {
                        @Override
                        public Void call() {
                            ShadowToast.show(Toast.makeText(appContext,
                                    appContext.getString(StyleIds.errorText), Toast.LENGTH_SHORT));
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
                } else {
                    callback.call(context);
                }
            }
        };

        linkDispatcher.request(
            context,
            Strings.get(""),
            new LinkDispatcher.ResultCallback() {
                @Override
                public void onResult(boolean success, int source, Object result) {
                    if (success) {
                        loadPackages();
                    }

                    List<CacheEntry> entries = null;
                    if (result != null && result instanceof List) {
                        entries = (List<CacheEntry>) result;
                    }
                    // Deliver directly on the main thread, otherwise through the current activity
                    if (action.isOnMain()) {
                        action.call(new Pair<>(source, entries));
                    } else {
                        Activity activity = ActivityTracker.getCurrentActivity();
                        if (activity != null) {
                            action.runOn(activity, new Pair<>(source, entries));
                        }
                    }
                }
            }
        );
    }

    /**
     * Schedules cleanup of the record's files, notification and image cache ten minutes
     * from now, replacing any pending cleanup.
     * @param context Context for the cleanup
     * @param record Package record
     */
    public final void scheduleReport(final Context context, final AppRecord record) {
        if (record.id == -1 || record.isUpdateAvailable()) {
            return;
        }
        if (task != null) {
            task.cancel();
        }
        task = new CancellationTokenSource();
        final ContextRunnable reportTask = new ContextRunnable(context) {
            @Override
            public void run(Context context) {
                ApkFiles.deleteFile(context, record);
                NotifyHelper.dismiss(context, record);
                ImageLoader imageLoader = getPlugin().getImageLoader();
                if (imageLoader != null) {
                    imageLoader.clear(context);
                }
            }
        };
        Task.delay(TimeUnit.MINUTES.toMillis(10)).continueWith(new RunnableTask(reportTask), Task.BACKGROUND_EXECUTOR, task.getToken());
    }

    public int reportEntries(Context context, List<CacheEntry> entries,
                              String category) {
        int count = 0;
        ReportStore store = ReportStore.getInstance(context);
        if (!entries.isEmpty()) {
            count = entries.size();
            for (CacheEntry entry : entries) {
                if (entry.packageName.equals(context.getPackageName())) {
                    store.put(entry.packageName, category);
                    continue;
                }
                store.prune(entries);
                store.prune(entries, category);
            }
        } else {
            PrefsHelper.clearPrefs(context, context.getPackageName());
            store.put(context.getPackageName(), category);
        }
        return count;
    }

    public PluginBase getPlugin() {
        return plugin;
    }

    /**
     * Check if any of the entries match current package
     */
    public boolean containsPackage(Context context, List<CacheEntry> entries) {
        for (CacheEntry entry : entries) {
            if (entry.packageName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Callback that shows a short toast.
     */
    public static class ToastCallback extends ContextCallback<Context> {
        public ToastCallback(Context context) {
            super(context);
        }

        @Override
        public void runIfValid(Context context, Context data) {
            ShadowToast.show(Toast.makeText(context.getApplicationContext(),
                    context.getString(StyleIds.hintText), Toast.LENGTH_SHORT));
        }
    }

    /**
     * @param context Context for the cleanup
     * @param record Package record
     */
    public void report(Context context, AppRecord record) {
        scheduleReport(context, record);
    }

    /**
     * Passes the stored record for the package to the handler if an update is available.
     * @param context Context for operation
     * @param packagePath Package path to process
     * @param handler TaskStream for handling record
     * @return true if the record was handled
     */
    public boolean tryHandle(Context context, String packagePath,
                             @NonNull TaskStream handler) {
        Pair<AppRecord, CacheEntry> result = PackageRecordLoader.load(context, packagePath);
        if (result == null) {
            return false;
        }
        AppRecord record = result.first;
        boolean handled = record != null && record.isUpdateAvailable();
        if (handled) {
            handler.handle(record);
            return true;
        }
        return false;
    }

    /**
     * Builds a record for an installed package and hands it to {@link #report}.
     * @param context Application context to retrieve package information
     * @param entry CacheEntry of the package
     */
    public static void recordPackage(Context context, CacheEntry entry) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(entry.packageName, 0);
            AppRecord record = new AppRecord(entry, packageInfo);
            InstallReceiver.getInstance().report(context, record);
        } catch (PackageManager.NameNotFoundException e) {
            // Package is not installed; nothing to report
        }
    }

    /**
     * Returns the stored record for the package if its key is new to the record store.
     *
     * @param context Context for lookup
     * @param packageName Package to look up
     * @return the record, or null
     */
    public AppRecord findRecord(Context context, String packageName) {
        Pair<AppRecord, CacheEntry> resultRecord = PackageRecordLoader.load(context, packageName);
        if (resultRecord == null) {
            return null;
        }
        RecordStore.RecordKey recordKey = RecordStore.keyFor(resultRecord.second);
        if (!RecordStore.from(context).isNew(recordKey)) {
            return null;
        }
        return resultRecord.first;
    }

}
