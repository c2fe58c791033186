/*
 * Runs patch checking and installation for the app on one background handler thread, as a lazily
 * created singleton. handleMessage dispatches message codes one at a time. The install code
 * records the process name and current version, and in the main process broadcasts and schedules a
 * throttled check. Check, update and manual codes all call applyPatch. It builds a request from
 * asset properties keyed by the process name, then applies an already valid file through the patch
 * installer or downloads it with this object as callback. onDownloaded queues another apply on the
 * same thread.
 */
package app.patch;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.android.util.TextDecoder;
import app.bridge.Strings;
import app.info.AppUtils;
import app.patch.loader.callback.Callback2;
import app.patch.loader.callback.PatchInfo;

import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.didiglobal.booster.instrument.ShadowThread;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import java.io.File;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

public final class PatchManager implements Handler.Callback, Callback2<ApplicationLike> {

    /**
     * Codes 2 to 4 all lead to the same applyPatch call, and any code outside 1 to 5 makes
     * handleMessage throw.
     */
    private static final int MSG_INSTALL = 1;
    private static final int MSG_CHECK_PATCH = 2;
    private static final int MSG_MANUAL_CHECKED = 3;
    private static final int MSG_UPDATED = 4;
    private static final int MSG_ON_LOAD = 5;

    /**
     * Bound to the looper of the thread started in the constructor, so every message is handled
     * there in order.
     */
    public final Handler handler;

    /**
     * Elapsed-realtime milliseconds of the last scheduled check, where 0 means none yet and lets
     * the next onComplete schedule at once.
     */
    public long lastCheckTime;

    public String processName;

    /**
     * Filled on the first install message and kept afterwards.
     */
    public String apkMd5;

    /**
     * Passed into every PatchRequest; when null or empty, the remote-id condition there always
     * passes.
     */
    public String remoteMd5;

    public ApplicationLike applicationLike;

    public PatchManager() {
        final ShadowHandlerThread ht = new ShadowHandlerThread(Strings.decode(""), Strings.decode(""));
        ShadowThread.setThreadName(ht, Strings.decode(""));
        // The thread is started first because getLooper returns null for a thread that is not
        // alive.
        ht.start();
        this.handler = new Handler(ht.getLooper(), this);
    }

    // Used by Holder to create the singleton.
    public PatchManager(byte unused) {
        this();
    }

    public static File getPatchDir(@NonNull final Context context) {
        File dir = new File(context.getFilesDir(), Strings.decode(""));
        // A failed mkdirs is only reported, so the returned directory may not exist.
        if (!dir.exists() && !dir.mkdirs()) {
            PatchLogUtil.report(Strings.decode(""), null);
        }
        return dir;
    }

    public static void install() {
        BaseLoader.install();
    }

    @NonNull
    public static PatchManager getInstance() {
        return Holder.INSTANCE;
    }

    public static void registerListener() {
        AppUtils.dispatch(new Analytics(), Strings.decode(""));
    }

    @Override
    public final void onComplete() {
        if (!AppUtils.isMainProcess()) {
            return;
        }
        // Example: after a check at 1,000 ms, a call at 181,000 ms returns because 180,000 is
        // below 600,000, and a call at 700,000 ms schedules again.
        final long interval = TimeUnit.MINUTES.toMillis(10);
        final long now = SystemClock.elapsedRealtime();
        if (this.lastCheckTime > 0 && now - this.lastCheckTime < interval) {
            return;
        }
        this.lastCheckTime = now;
        // Dropping any pending check first leaves at most one queued, run 5,000 ms later.
        this.handler.removeMessages(MSG_CHECK_PATCH);
        this.handler.sendEmptyMessageDelayed(MSG_CHECK_PATCH, TimeUnit.SECONDS.toMillis(5));
    }

    @Override
    public final void onDownloaded(final File file) {
        PatchLogUtil.report(Strings.decode(""), TextDecoder.digest(file));
        // Queues an apply on the handler thread, which finds the new file and applies it if
        // BaseActivity.isPatchValid accepts it.
        this.handler.sendMessage(this.handler.obtainMessage(MSG_UPDATED));
    }

    @Override
    public final boolean handleMessage(@NonNull final Message message) {
        switch (message.what) {
            case MSG_INSTALL:
                final String processName = getProcessName();
                if (this.apkMd5 == null) {
                    this.apkMd5 = TinkerApplicationHelper.getCurrentVersion(this.applicationLike);
                }
                PatchLogUtil.setIds(processName, this.apkMd5);
                // Only the main process broadcasts and schedules checks; other processes just
                // record their ids.
                if (AppUtils.isMainProcess()) {
                    BaseLoader.sendCheckBroadcast();
                    onComplete();
                }
                break;
            case MSG_UPDATED:
            case MSG_CHECK_PATCH:
            case MSG_MANUAL_CHECKED:
                applyPatch();
                break;

            case MSG_ON_LOAD:
                BaseLoader.sendPatchBroadcast();
                break;
            default:
                throw new UnsupportedOperationException(new StringBuilder(Strings.decode("")).append(message.what).toString());
        }
        // True marks every known code as handled by this callback.
        return true;
    }

    public final void applyPatch() {
        final PatchRequest request = buildRequest();
        // The request is logged before the shouldPatch test, so skipped requests leave a log entry
        // too.
        if (request != null) {
            PatchLogUtil.log(Strings.decode(""), String.valueOf(request.shouldPatch),
                    request.url
                    + Strings.decode("") + request.tinkerId
                    + Strings.decode("") + request.localMd5
                    + Strings.decode("") + request.remoteMd5);
        }
        if (request == null || !request.shouldPatch) {
            return;
        }
        Context context = AppUtils.getContext();
        File dir = getPatchDir(context);
        // The file name comes from the decoded url, so the same url always maps to the same file,
        // letting a valid earlier download be reused below.
        File outputFile = new File(dir, TextDecoder.decode(request.url));
        if (BaseActivity.isPatchValid(outputFile, request)) {
            applyFile(outputFile);
            return;
        }
        // This object is the download callback, and onDownloaded is the way back into the apply
        // flow.
        PatchDownloader.download(request, outputFile, this);
        PatchLogUtil.report(Strings.decode(""), request.tinkerId);
    }

    @Nullable
    public final String getProcessName() {
        if (this.processName != null) {
            return this.processName;
        }
        // A null lookup result is cached as null, so the next call queries again.
        this.processName = ShareTinkerInternals.getProcessName(AppUtils.getContext());
        return processName;
    }

    public final PatchRequest buildRequest() {
        String processName = getProcessName();
        String urlKey;
        String tinkerIdKey;
        // Keys are prefixed with the process name so each process reads its own entries; a null
        // name becomes the literal prefix "null" through string concatenation.
        urlKey = processName + Strings.decode("");
        tinkerIdKey = processName + Strings.decode("");
        String url = AppUtils.getAssetProperty(Strings.decode(""), urlKey, null);
        String tinkerId = AppUtils.getAssetProperty(Strings.decode(""), tinkerIdKey, null);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(tinkerId)) {
            return null;
        } else {
            return new PatchRequest(this.applicationLike, url, tinkerId, this.remoteMd5);
        }
    }

    public final void applyFile(@NonNull final File outputFile) {
        if (!Tinker.isTinkerInstalled()) {
            // Resetting to 0 lets the next onComplete schedule a check without waiting out the
            // ten-minute throttle.
            this.lastCheckTime = 0;
            return;
        }

        Properties properties = BaseActivity.readPatchMeta(outputFile);
        PatchLogUtil.report(Strings.decode(""), properties != null ? properties.toString() : null);

        // Hands the file's absolute path to the installer, which takes over the actual patching.
        TinkerInstaller.onReceiveUpgradePatch(AppUtils.getContext(), outputFile.getAbsolutePath());
    }

    public static final class PatchRequest implements PatchInfo {

        public final String url;

        public final String tinkerId;

        public final String localMd5;

        public String remoteMd5;

        public final boolean shouldPatch;

        /**
         * localMd5 is read here, at construction, so each request compares tinkerId against the
         * version current at that moment.
         */
        public PatchRequest(ApplicationLike applicationLike, String url, String tinkerId, String remoteMd5) {
            this.url = url;
            this.tinkerId = tinkerId;
            this.localMd5 = TinkerApplicationHelper.getCurrentVersion(applicationLike);
            this.remoteMd5 = remoteMd5;
            // Patch only when the target id differs from both the local and the remote one.
            this.shouldPatch = !TextUtils.isEmpty(url) && !TextUtils.isEmpty(tinkerId)
                    && (TextUtils.isEmpty(this.localMd5) || !this.localMd5.equals(tinkerId))
                    && (TextUtils.isEmpty(this.remoteMd5) || !this.remoteMd5.equals(tinkerId));

        }

        @Override
        public final String getUrl() {
            return this.url;
        }

        /**
         * The tinker id is what this request reports as its md5.
         */
        @Override
        public final String getMd5() {
            return this.tinkerId;
        }

        @Override
        @NonNull
        public final String toString() {
            return new StringBuilder()
                    .toString();
        }
    }

    /**
     * INSTANCE is created when Holder is first initialized, which happens on the first getInstance
     * call, and the JVM runs that initialization once.
     */
    public static final class Holder {

        /**
         * Creating it starts the background thread, so the thread exists only after the first
         * getInstance.
         */
        public static final PatchManager INSTANCE = new PatchManager((byte) 0);
    }
}
