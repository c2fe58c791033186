/*
 * Collects app, device and network details into compressed event records and hands them to a set
 * of batch workers, all driven from one shared singleton. start() builds the VersionInfoProxy and
 * posts a one-time job to the BaseConfig handler, which registers broadcast receivers, updates
 * stored flags, sends a startup report and then schedules every worker after a short delay. Later,
 * ActionReceiver reschedules most workers when certain broadcasts arrive. Callers build events
 * through buildEvent(), which merges fixed device fields into the caller's Bundle, serialises it
 * as JSON, deflates it and Base64-encodes it. Most public entry points do nothing until
 * AppCacheManager reports ready.
 */
package app.executor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseIntArray;
import android.view.Display;

import data.event.model.EventRecord;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

import app.batch.BaseConfig;
import app.batch.EventBatchWorker;
import app.batch.FileBatchWorker;
import app.batch.LogBatchWorker;
import app.batch.StatsBatchWorker;
import app.batch.ThreadConfig;
import app.batch.WorkerThread2;
import app.keys.PrefKeys;
import app.report.sampler.EventSampler;
import core.metrics.state.AppCacheManager;
import core.metrics.state.EventKeys;
import app.strings.EventTracker;
import app.device2.AppIdentity;
import app.device2.AppInfo;
import app.device2.BundleTypes;
import app.device2.EventStore;
import app.device2.FlagStore;
import app.device2.KeyPrefixProvider;
import app.device2.PermissionChecks;
import app.device2.PrefsHelper;
import app.metrics.report.IdentityProvider;
import app.metrics.report.VersionInfoProxy;
import app.info.AppUtils;
import app.bootstrap.AppBootstrap;
import app.android.util.DeflateUtils;
import app.android.util.SimOperatorInfo;
import core.runtime.status.RuntimeState;
import app.bridge.Strings;

public class EventReporter {
    /**
     * Volatile so the check in start() on the caller's thread sees the value written by the posted
     * job on the handler's thread.
     */
    public volatile boolean started;
    public VersionInfoProxy proxy;
    public List<EventTracker.Reporter> workers = new ArrayList<>();
    /**
     * Maps an event type to the latest count reported for it; countEvent() replaces values rather
     * than adding to them.
     */
    public SparseIntArray counters = new SparseIntArray();
    /**
     * Synchronized because collectKeys() adds to it from the handler's job while other threads may
     * read it.
     */
    public Set<String> pendingKeys = Collections.synchronizedSet(new HashSet<>());
    /**
     * Set only during initialization, and only if a display was on at that moment; otherwise it
     * stays 0.
     */
    public AtomicLong lastElapsedTime = new AtomicLong(0L);
    public BaseConfig handler = BaseConfig.create();
    public EventBatchWorker eventBatch = EventBatchWorker.create();
    public StatsBatchWorker prefs = StatsBatchWorker.create();
    public FileBatchWorker logger = FileBatchWorker.create();
    public ThreadConfig sessionState = ThreadConfig.create();
    public LogBatchWorker network = LogBatchWorker.create();
    public WorkerThread2 timers = WorkerThread2.create();
    public BundleHandler bundleHandler = new BundleHandler();

    /**
     * Every call returns the same instance, which EventReporterHolder creates the first time it is
     * used.
     */
    public static EventReporter getInstance() {
        return EventReporter.EventReporterHolder.get();
    }

    // The screen counts as on when any display is in a state other than off (1).
    public final boolean isScreenOn(Context context) {
        Display[] displays;
        try {
            if (Build.VERSION.SDK_INT < 20) {
                // Below API 20 the single-screen PowerManager check is used, since
                // DisplayManager.getDisplays() needs API 17 and display states need API 20.
                return ((PowerManager) context.getSystemService(Strings.value(""))).isScreenOn();
            }
            DisplayManager displayManager = (DisplayManager) context.getSystemService(Strings.value(""));
            displays = displayManager.getDisplays();
        } catch (Exception e) {
            // A missing service or any lookup failure is treated as screen off.
            return false;
        }

        boolean screenOn = false;
        // If reading a display's state throws partway, the result found so far is kept; for
        // example, one display on and a later failure still gives true.
        try {
            for (Display display : displays) {
                if (display.getState() != 1) {
                    screenOn = true;
                }
            }
        } catch (Exception e) {
        }
        return screenOn;
    }

    public final void sendStartup() {
        // This block runs once per install: after the boolean is written, later calls skip
        // straight to the permission check.
        if (!PrefsHelper.readAltBoolean(Strings.value(""), false)) {
            if (AppInfo.isNeverUpdated(AppUtils.getContext()) && AppUtils.isDebug()) {
                // Resetting the last check time to 0 happens only in a debug build of an app that
                // was never updated.
                FlagStore.setLastCheckTime(0L);
            }

            PrefsHelper.writeBoolean(Strings.value(""), true);
        }

        // Without the main permission no startup report is sent, though the one-time flag above is
        // still recorded.
        if (PermissionChecks.hasMainPermission()) {
            Bundle bundle = new Bundle();
            bundle.putString(Strings.value(""), Strings.value(""));
            bundle.putString(Strings.value(""), KeyPrefixProvider.getPrefix());
            bundle.putInt(Strings.value(""), RuntimeState.getState());
            app.tracking.core.report.EventReporter.report(67301493, bundle);
        }

    }

    public void start(final String url) {
        // Calls made before the cache is ready are dropped silently rather than queued.
        if (AppCacheManager.state.isReady()) {
            if (this.started) {
                return;
            }

            try {
                this.proxy = new VersionInfoProxy(url);
            } catch (Exception e) {
                // A failure while creating the proxy is rethrown unchecked on the caller's thread,
                // before anything is posted, so started stays false and a later call can try
                // again.
                throw new RuntimeException(e);
            }

            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again here because two start() calls can each post a job before
                    // either job runs; only the first job does the work.
                    if (EventReporter.this.started) {
                        return;
                    }
                    this.initialize();
                    // Set after initialize() returns, so if initialize() throws, started stays
                    // false.
                    EventReporter.this.started = true;
                    long delay;
                    // Debug builds first tidy the stored event files and use a 500 ms delay; other
                    // builds wait 3500 ms.
                    if (AppUtils.isDebug()) {
                        EventStore.sweepEventFiles();
                        EventStore.compactEventFiles();
                        EventStore.mergeEventFiles();
                        EventStore.mergeEntryFiles();
                        EventReporter.this.handler.schedule(Strings.value(""), 500L);
                        delay = 500L;
                    } else {
                        EventReporter.this.handler.schedule(Strings.value(""), 3500L);
                        delay = 3500L;
                    }

                    EventReporter.this.eventBatch.schedule(Strings.value(""), delay);
                    EventReporter.this.prefs.schedule(Strings.value(""), delay);
                    EventReporter.this.logger.schedule(Strings.value(""), delay);
                    EventReporter.this.sessionState.schedule(Strings.value(""), delay);
                    EventReporter.this.network.schedule(Strings.value(""), delay);
                    // The timer thread is started with reason 0 at startup; ActionReceiver uses 1
                    // and 3 for its two triggers.
                    EventReporter.this.timers.start(0);
                }

                // Despite its name this registers nothing; it only fills pendingKeys from the two
                // key classes.
                public final void registerReceivers() {
                    this.collectKeys(EventKeys.class);
                    this.collectKeys(PrefKeys.class);
                }

                public final void initialize() {
                    // Runs on the handler's thread, before anything below reads cached state.
                    AppCacheManager.init();
                    Context context = AppUtils.getContext();
                    EventReporter.ActionReceiver receiver = new EventReporter.ActionReceiver();
                    // One receiver instance serves all three actions; onReceive takes no action
                    // for keySecond.
                    context.registerReceiver(receiver, new IntentFilter(PrefKeys.keyFirst));
                    context.registerReceiver(receiver, new IntentFilter(PrefKeys.keySecond));

                    try {
                        // Wrapped on its own so that a failure to register this action does not
                        // stop the rest of initialization.
                        context.registerReceiver(receiver, new IntentFilter(PrefKeys.keyThird));
                    } catch (Exception e) {
                    }

                    this.registerReceivers();
                    // The flag is true only for an app that has been updated at least once.
                    FlagStore.setEnabled(!AppInfo.isNeverUpdated(context));
                    int version = EventReporter.this.proxy.getVersionCode();
                    // The stored count only ever rises to the current version code; for example, a
                    // stored 40 with version 42 becomes 42, while a stored 45 stays 45.
                    if (FlagStore.getCount() < version) {
                        FlagStore.setCount(version);
                    }

                    if (EventReporter.this.isScreenOn(context)) {
                        EventReporter.this.lastElapsedTime.set(SystemClock.elapsedRealtime());
                    }

                    // The startup report comes after the flags above are set, so it sees their
                    // updated values.
                    EventReporter.this.sendStartup();
                    if (AppUtils.isDebug()) {
                        EventReporter.this.handler.scheduleFlush(Strings.value(""));
                    }

                }

                // Adds the values of the class's public String constants whose names carry the key prefix.
                public final void collectKeys(Class<?> clazz) {
                    // getFields() returns only public fields, including inherited ones;
                    // field.get(null) works for static fields, and any other field throws here and
                    // is skipped.
                    for (Field field : clazz.getFields()) {
                        if (field.getType() == String.class) {
                            try {
                                String key = (String) field.get(null);
                                if (field.getName().startsWith(Strings.value(""))) {
                                    EventReporter.this.pendingKeys.add(key);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * The uid, retry, valueNeeded and priority arguments are not read here; callers use retry when
     * queueing the result.
     */
    public final EventRecord buildEvent(int type, String manifest, Bundle params, int uid, int retry, long time, boolean valueNeeded, boolean priority, String source, String action) {
        EventRecord event = new EventRecord();
        event.setEN(type);
        event.setMN(manifest);
        event.setET(time);
        event.setNT(AppIdentity.getNetworkType(AppUtils.getContext()));
        event.setVC(AppUtils.getVersionCode());
        event.setVN(AppUtils.getVersionName());
        event.setCI(AppUtils.getChannelId());
        // A non-null params Bundle is changed in place, so the caller's Bundle ends up holding the
        // added fields as well.
        if (params == null) {
            params = new Bundle();
        }

        params.putBoolean(Strings.value(""), FlagStore.isEnabled());
        params.putBoolean(Strings.value(""), SimOperatorInfo.hasSimCard(AppUtils.getContext()));
        AppBootstrap.Provider provider = AppBootstrap.getProvider();
        if (provider != null) {
            String simOperator = provider.provide();
            // The provider's value is added only when it is non-empty.
            if (!TextUtils.isEmpty(simOperator)) {
                params.putString(Strings.value(""), simOperator);
            }
        }

        if (IdentityProvider.isEnabled(AppUtils.getContext())) {
            params.putString(Strings.value(""), AppInfo.getAppLabel(AppUtils.getContext()));
            params.putString(Strings.value(""), AppUtils.getAppName());
            params.putString(Strings.value(""), Strings.value(""));
        }

        params.putString(Strings.value(""), source);
        params.putString(Strings.value(""), action);
        JSONObject jsonObject = new JSONObject();

        // Each Bundle value becomes a JSON entry; a null value is written as a string, and any key
        // JSONObject rejects is skipped rather than failing the whole event.
        for (String key : params.keySet()) {
            try {
                Object obj = params.get(key);
                jsonObject.put(key, obj == null ? Strings.value("") : params.get(key));
            } catch (JSONException e) {
            }
        }

        try {
            // Flag 2 is Base64.NO_WRAP, so the encoded payload has no line breaks; the manifest
            // variable is reused only to hold this result.
            manifest = Base64.encodeToString(DeflateUtils.compress(jsonObject.toString().getBytes(Strings.value(""))), 2);
            event.setEV(manifest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return event;
    }

    public void postEvent(String code) {
        this.handler.enqueue(code);
    }

    public void postEventDetails(String manifest, int type, Bundle params, int uid, int retry, long time, boolean valueNeeded, boolean priority, String source, String action) {
        // When identity reporting is enabled the manifest gets a suffix first; the record goes to
        // the EventBatchWorker, unlike enqueueEvent(), which uses the handler.
        EventRecord event = buildEvent(type, IdentityProvider.isEnabled(AppUtils.getContext()) ? manifest + Strings.value("") : manifest, params, uid, retry, time, valueNeeded, priority, source, action);
        this.eventBatch.enqueue(event, retry);
    }

    public VersionInfoProxy getProxy() {
        return this.proxy;
    }

    public EventBatchWorker getEventBatch() {
        return this.eventBatch;
    }

    public final int totalCount() {
        int count = 0;
        // Sums the latest stored value for every type; with no entries the result is 0.
        if (this.counters != null) {
            for (int i = 0; i < this.counters.size(); ++i) {
                count += this.counters.valueAt(i);
            }
        }

        return count;
    }

    public void sendStatus(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt(Strings.value(""), code);
        // getInstance() returns this same singleton, so this is the same as calling sendBundle on
        // this.
        getInstance().sendBundle(bundle);
    }

    /**
     * Returns 0 without storing when the cache is not ready. Example: put(3, 5) and put(7, 2) give
     * 7; a later put(3, 1) replaces 5 and gives 3.
     */
    public int countEvent(int type, int count) {
        int result = 0;
        if (!AppCacheManager.state.isReady()) {
            return result;
        } else {
            if (this.counters != null) {
                this.counters.put(type, count);
            }

            result = this.totalCount();
            return result;
        }
    }

    public void sendBundle(Bundle bundle) {
        if (AppCacheManager.state.isReady()) {
            if (this.bundleHandler != null) {
                this.bundleHandler.handle(bundle);
            }
        }
    }

    /**
     * Workers added before the cache is ready are dropped and never take part in collectBundles().
     */
    public void addWorker(EventTracker.Reporter worker) {
        if (AppCacheManager.state.isReady()) {
            if (worker != null) {
                this.workers.add(worker);
            }
        }
    }

    public void enqueueEvent(String manifest, int type, Bundle params, int uid, int retry, long time, boolean valueNeeded, boolean priority, String source, String action) {
        // Builds the same record as postEventDetails() but with the manifest unchanged, and queues
        // it on the BaseConfig handler.
        EventRecord event = buildEvent(type, manifest, params, uid, retry, time, valueNeeded, priority, source, action);
        this.handler.enqueue(event, retry);
    }

    public Bundle collectBundles() {
        int workersCount = this.workers.size();
        List<Bundle> bundlesList = new ArrayList<>(workersCount);

        for (int i = 0; i < workersCount; ++i) {
            try {
                Bundle tempBundle = new Bundle(20);
                // The Bundle joins the list before fill() runs, so a worker that fails with a
                // checked exception still adds whatever keys it wrote.
                bundlesList.add(tempBundle);
                this.workers.get(i).fill(tempBundle);
            } catch (Exception e) {
                // Runtime exceptions are rethrown and abort collection; only checked exceptions
                // are ignored.
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
            }
        }

        Bundle result = new Bundle();
        int bundlesCount = bundlesList.size();

        // Later workers win on duplicate keys, since putAll() overwrites existing entries.
        for (int i = 0; i < bundlesCount; ++i) {
            result.putAll(bundlesList.get(i));
        }

        Bundle b1 = new Bundle();
        Bundle b2 = new Bundle();

        try {
            // Each initializer writes into b1, which is validated into b2 and merged; b1 is
            // cleared for the next initializer. Any exception ends the loop, keeping what was
            // already merged.
            for (AppBootstrap.Initializer initializer : AppBootstrap.getInitializers()) {
                initializer.apply(b1, AppUtils.getContext());
                BundleTypes.validateBundle(b2, b1);
                result.putAll(b2);
                b1.clear();
            }
        } catch (Exception e) {
        }

        return result;
    }

    public boolean isStarted() {
        return this.started;
    }

    public BaseConfig getHandler() {
        return this.handler;
    }

    public FileBatchWorker getLogger() {
        return this.logger;
    }

    public StatsBatchWorker getPrefs() {
        return this.prefs;
    }

    public ThreadConfig getSession() {
        return this.sessionState;
    }

    public WorkerThread2 getTimers() {
        return this.timers;
    }

    public LogBatchWorker getNetwork() {
        return this.network;
    }

    public void release() {
        if (this.handler != null) {
            // Only the handler is affected here; the other workers keep whatever they have
            // scheduled.
            this.handler.cancelPending();
        }

    }

    public void pauseTimer() {
        if (this.handler != null) {
            this.handler.pause();
        }

    }

    public void resumeTimer() {
        if (this.handler != null) {
            this.handler.resume();
        }
    }

    public static class EventReporterHolder {
        /**
         * Created when the holder class is first initialized, which the JVM guarantees happens
         * once, even across threads.
         */
        public static final EventReporter INSTANCE = new EventReporter();

        public static EventReporter get() {
            return EventReporter.EventReporterHolder.INSTANCE;
        }
    }

    // Reschedules the workers when the first registered action arrives or when the network becomes available.
    public class ActionReceiver extends BroadcastReceiver {
        public ActionReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    // On keyFirst every worker except the LogBatchWorker is rescheduled at 500 ms,
                    // the timer thread starts with reason 1 and the paused handler resumes.
                    if (action.equals(PrefKeys.keyFirst)) {
                        if (AppUtils.isDebug()) {
                            EventReporter.this.postEvent(Strings.value(""));
                        }

                        EventReporter.this.handler.schedule(Strings.value(""), 500L);
                        EventReporter.this.eventBatch.schedule(Strings.value(""), 500L);
                        EventReporter.this.timers.start(1);
                        EventReporter.this.handler.resume();
                        EventReporter.this.prefs.schedule(Strings.value(""), 500L);
                        EventReporter.this.logger.schedule(Strings.value(""), 500L);
                        EventReporter.this.sessionState.schedule(Strings.value(""), 500L);
                        Bundle bundle = new Bundle();
                        // A Bundle holding only the value 128 goes straight to bundleHandler,
                        // skipping the readiness check in sendBundle().
                        bundle.putInt(Strings.value(""), 128);
                        EventReporter.this.bundleHandler.handle(bundle);
                        EventSampler.sampleEvent(context, EventReporter.this.proxy, Strings.value(""));
                    } else if (action.equals(PrefKeys.keyThird) && context != null) {
                        ConnectivityManager conman;
                        NetworkInfo netInfo = null;
                        try {
                            conman = (ConnectivityManager) context.getSystemService(Strings.value(""));
                            if (conman == null) {
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                        try {
                            // A failure here leaves netInfo null, which is treated the same as
                            // having no network.
                            netInfo = conman.getActiveNetworkInfo();
                        } catch (Exception e) {
                        }

                        // Workers are woken only when an active network exists and is available;
                        // losing the network triggers nothing here.
                        if (netInfo != null && netInfo.isAvailable()) {
                            EventReporter.this.timers.start(3);
                            EventReporter.this.handler.resume();
                            EventReporter.this.handler.schedule(Strings.value(""), 500L);
                            EventReporter.this.eventBatch.schedule(Strings.value(""), 500L);
                            EventReporter.this.prefs.schedule(Strings.value(""), 500L);
                            EventReporter.this.logger.schedule(Strings.value(""), 500L);
                            EventReporter.this.sessionState.schedule(Strings.value(""), 500L);
                            EventSampler.sampleEvent(context, EventReporter.this.proxy, Strings.value(""));
                        }
                    }

                }
            }
        }
    }
}
