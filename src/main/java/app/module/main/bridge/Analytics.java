/*
 * Sequences app startup around the splash channel's consent state. attach stores the Application
 * and ApplicationLike in static fields. It then either runs loadPatchEngine at once (plus startUp
 * when the privacy screen is not shown) or registers ReadyObserver, which runs loadPatchEngine on
 * state 0 and startUp on state 1. loadPatchEngine sets up the patch engine, privacy handling, SDK,
 * install cache, broadcaster and device-id refresh; startUp sets up storage, channels, components,
 * the mine channel through LayoutIds, and ads. Static flags let each of these two bodies run at
 * most once per process.
 */
package app.module.main.bridge;

import android.app.Application;
import android.content.Context;

import com.tencent.tinker.entry.ApplicationLike;
import com.torvinor.jzcts.R;

import java.util.Observable;
import java.util.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.external.channel.core.ChannelHost;
import app.module.ads.core.AdsTask;
import app.analytics.Channels;
import app.external.channel.ChannelManager;
import app.makemoney.init.AppInit;
import app.device.id.DeviceIdProvider;
import com.tencent.mmkv.MMKV;
import app.main.ui.promo.common.TipDialog;
import app.toast.util.ProcessNameResolver;
import app.core.startup.init.BaseActivity;
import app.image.DialogProvider;
import app.install.InstallReceiver;
import app.cache.store.CacheManager;
import app.pkginfo.AppRecord;
import app.metrics.core.report.AppComponents;
import sdk.broadcast.core.Broadcaster;
import sdk.oaid.Sdk;
import app.info.AppUtils;
import app.patch.loader.TinkerLoader;
import app.core.base.PluginBase;
import app.privacyshield.PrivacyShield;
import app.ui.HomeActivity;

import static app.analytics.AppUtils.hasText;

public final class Analytics {
    /**
     * Shared instance through which the static callbacks reach the instance methods.
     */
    public static final Analytics INSTANCE;

    /**
     * Set by attach; loadPatchEngine, startUp and release read it and skip their work while it is
     * null.
     */
    public static Application application;
    public static ApplicationLike like;
    /**
     * Set at the top of loadPatchEngine, before the application null check, so any later call
     * returns at once.
     */
    public static boolean initStarted;
    /**
     * Same guard for startUp; TagTask also reads it through isInitialized to decide whether
     * onFinished runs.
     */
    public static boolean initialized;

    static {
        StringDecoder.decode("");
        INSTANCE = new Analytics();
    }

    /**
     * Initializes ChannelHost with the stored Application and registers setFlag as its callback;
     * reached through onFinished.
     */
    public final void release() {
        Application app = application;
        if (app != null) {
            ChannelHost.init(app);
            ChannelHost.addCallback(Analytics::setFlag);
        }
    }

    public static final void setFlag(boolean flag) {}

    public final void loadPatchEngine(){
        if (initStarted) return;
        initStarted = true;
        String processName = ProcessNameResolver.Companion.getProcessName();
        Application app = application;
        if (app != null) {
            ApplicationLike appLike = like;
            if (appLike != null) {
                // Install must precede load; both are skipped when no ApplicationLike was
                // attached.
                TinkerLoader.install(appLike);
                TinkerLoader.load();
            }
            PrivacyShield.INSTANCE.init(app);
            // The SDK, install cache, broadcaster, ad cover activity and mine-channel check run
            // only when the resolver returns a process name with text.
            if (hasText(processName)) {
                // The SDK is shut down before being initialized again.
                Sdk.shutdown();
                Sdk.initialize();
                INSTANCE.initCache(app);
                // 10000 ms, that is 10 seconds, set as the broadcaster timeout.
                Broadcaster.INSTANCE.setTimeout(10000L);
                Channels.getAdsChannel().setCoverActivity(HomeActivity.class);
                LayoutIds.INSTANCE.checkInit(app);
                // Debug builds call onResult directly; other builds defer it to TagTask, which
                // calls it when the broadcaster reports onShow.
                if (AppUtils.isDebug()) INSTANCE.onResult(processName);
                else Broadcaster.INSTANCE.addListener(new TagTask(processName));
            }
            AppInit.Companion.init(app);
            // The device-id refresh, once the update settings are handed over: runs when due.
            DeviceIdProvider deviceIds = new DeviceIdProvider(app);
            if (deviceIds.isDue()) deviceIds.request(new app.net.monitor.BaseActivity.UpdateRequest(null));
        }
    }

    public final void onResult(String processName) {}

    // Static entry points used by the nested callbacks.
    public static final void callLoadPatchEngine(Analytics analytics) { analytics.loadPatchEngine(); }

    public static final void callStartUp(Analytics analytics) { analytics.startUp(); }

    public static final void callOnResult(Analytics analytics, String processName) { analytics.onResult(processName); }

    public final void startUp() {
        // The flag is set before any work, so even the early return at the enabled check counts as
        // initialized.
        if (initialized) return;
        initialized = true;
        String processName = ProcessNameResolver.Companion.getProcessName();
        Application application = Analytics.application;
        if (application != null) {
            app.core.context.init.BaseActivity.INSTANCE.init(application);
            BaseActivity.INSTANCE.init(application);
            // When the enabled check is true, startUp stops here, after both init calls but before
            // storage, channels and ads start.
            if (BaseActivity.INSTANCE.isEnabled()) return;
            if (app.analytics.AppUtils.hasText(processName)) {
                // Opens storage in multi-process mode so the app's processes can share it.
                MMKV.mmkvWithID(StringDecoder.decode(""), MMKV.MULTI_PROCESS_MODE);
                Channels.getExternalChannel().refresh();
                AppComponents.start(application, app.cache.common.strings.defaults.BaseActivity.class);
                LayoutIds.INSTANCE.init(application);
                AdsTask.INSTANCE.start(application);
                ChannelManager.INSTANCE.start();
            }
        }
    }


    /**
     * Must run first, since every other method reads the fields stored here. Example: with consent
     * given and no privacy screen shown, loadPatchEngine and then startUp both run synchronously
     * inside this call.
     */
    public final void attach(Application application, ApplicationLike like) {
        Intrinsics.checkNotNullParameter(application, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(like, StringDecoder.decode(""));
        this.application = application;
        this.like = like;
        boolean ready = Channels.getSplashChannel().isAgreed();
        if (!ready) {
            // Without consent, startup waits until the splash channel notifies ReadyObserver.
            Channels.getSplashChannel().addObserver(new ReadyObserver());
        }
        else {
            loadPatchEngine();
            if (!Channels.getSplashChannel().isPrivacyShown()) startUp();
        }
    }

    /**
     * Maps splash channel states to startup steps: 0 runs loadPatchEngine, 1 runs startUp, and any
     * other value or a non-Integer argument is ignored.
     */
    public static final class ReadyObserver implements Observer {
        @Override
        public void update(Observable o, Object s) {
            boolean started = s instanceof Integer;
            Integer state = null;
            if (started) state = (Integer)s;
            // Example: state 1 passes this test as non-zero, fails the next test, and so reaches
            // startUp; state 2 or null returns.
            if (state == null || state.intValue() != 0) {
                if (state == null || state.intValue() != 1) return;
                Analytics.callStartUp(Analytics.INSTANCE);
            }
            else {
                Analytics.callLoadPatchEngine(Analytics.INSTANCE);
            }
        }
    }

    /**
     * Builds a plugin that always reports enabled, supplies the promo cache manager and a
     * TipDialog for each app record, and hands it with the Application to InstallReceiver's
     * singleton.
     */
    public final void initCache(Application application) {
        PluginBase plugin = new PluginBase() {
            @Override
            public String getName() {
                return "";
            }


            @Override
            public boolean enabled(Context context) {
                Intrinsics.checkNotNullParameter(context, StringDecoder.decode("L1gGBylPHA=="));
                return true;
            }


            @Override
            public CacheManager createCacheManager() {
                return new app.main.ui.promo.common.BaseActivity();
            }


            @Override
            public DialogProvider createDialog(Context context, AppRecord record) {
                Intrinsics.checkNotNullParameter(context, StringDecoder.decode("L1gGBylPHA=="));
                Intrinsics.checkNotNullParameter(record, StringDecoder.decode("JVkOHA=="));
                return new TipDialog(context);
            }


            @Override
            public int getSmallIcon() {
                // Resource id returned as the plugin's small icon.
                return R.mipmap.i7sd;
            }
        };
        InstallReceiver.getInstance().init(application, plugin);
    }

    /**
     * Ignores the package name and runs release.
     */
    public final void onFinished(String packageName) {
        release();
    }

    public static final boolean isInitialized() { return initialized; }

    /**
     * Broadcaster listener holding the process name from loadPatchEngine; on onShow it calls
     * onResult with it, then onFinished only once startUp has set initialized. onCancel does
     * nothing.
     */
    public static final class TagTask implements Broadcaster.Listener2 {
        public final String tag;

        public TagTask(String str) { this.tag = str; }

        @Override
        public void onCancel() {}

        @Override
        public void onShow() {
            Analytics.callOnResult(Analytics.INSTANCE, this.tag);
            if (Analytics.isInitialized()) Analytics.INSTANCE.onFinished(this.tag);
        }
    }
}
