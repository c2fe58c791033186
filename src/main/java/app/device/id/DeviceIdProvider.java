/*
 * Runs a network-gated periodic update task and resolves a device identifier from several sources.
 * performUpdate builds an HttpTask from an UploadTask and an AppUpdateTask, enqueues it, and times
 * it with SystemClock. The enqueued callbacks record request stats, report the outcome through
 * EventReporter, save a timestamp only on success, and reset the inherited requested flag.
 * resolveDeviceId returns the first non-empty id from an ordered chain, ending in a CacheManager
 * value.
 */
package app.device.id;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import app.net.Callback2;
import app.net.Result;

import FormParams.utils.FormParams.info.Strings;

import app.sync.UploadTask;
import app.sync.AppUpdateTask;
import app.sync.PrefsStore;
import app.cache4.CacheManager;
import app.sync.EventReporter;
import app.sync.provider.SyncManager;
import app.net.HttpTask;
import app.info.AppUtils;
import app.device.id.RequestStats;
import app.broadcast.base.UpdateChecker;
import common.broadcast.base.Analytics;
import app.net.monitor.BaseActivity;
import app.network.util.info.NetworkUtils;

public final class DeviceIdProvider extends BaseActivity {

    public static final Companion Companion = new Companion((byte) 0);

    public final String tag = Strings.decode("");

    public DeviceIdProvider(Context context) {
        super(context);
        Strings.decode("");
    }

    /**
     * Resets the inherited requested flag. The no-network branch and both enqueue callbacks reset
     * it.
     */
    public static final void clearFetching(DeviceIdProvider provider) {
        provider.requested = false;
    }

    /**
     * Called only after a result with code 0 and non-negative data.
     */
    public static final void startRefresh(DeviceIdProvider provider) {
        provider.saveTimestamp();
    }

    public static final void report(DeviceIdProvider provider, UpdateRequest callback,
            int code, long elapsed) {
        // Always passes 0 and false, with the result code and elapsed milliseconds.
        RequestStats.record(provider.getContext(), callback, 0, false, code, elapsed);
    }

    @Override
    public final String getKey() {
        return tag;
    }

    @Override
    public final boolean isEnabled() {
        // The task is enabled only while a network is active.
        return NetworkUtils.hasActiveNetwork(getContext());
    }

    @Override
    public final long getIntervalMillis() {
        // Falls back to 600000 ms (ten minutes) when no interval is stored.
        return PrefsStore.getLong(getContext(),
                Strings.decode(""), 600000L);
    }

    @Override
    public final void performUpdate(UpdateRequest callback) {
        // With no network, the flag is cleared and nothing is enqueued, so the callback gets no
        // result from this call.
        if (!NetworkUtils.hasActiveNetwork(getContext())) {
            requested = false;
            return;
        }
        Context ctx = getContext();
        UploadTask UploadTask = new UploadTask(
                ctx, this, callback);
        AppUpdateTask AppUpdateTask = new AppUpdateTask(ctx, callback);
        HttpTask<Integer> httpTask = new HttpTask<>(
                ctx, UploadTask, AppUpdateTask);
        // elapsedRealtime is monotonic, so the difference taken later is a duration unaffected by
        // wall-clock changes.
        final long startedAt = SystemClock.elapsedRealtime();
        httpTask.enqueue(new Callback2<Integer>() {
            // Reports a failed or rejected result.
            public final void callback(Result<Integer> result) {
                // Stats get the real code, but EventReporter always gets -1.
                report(DeviceIdProvider.this, callback, result.code,
                        SystemClock.elapsedRealtime() - startedAt);
                EventReporter.reportResult(callback, -1);
            }

            @Override
            public final void onSuccess(Result<Integer> result) {
                // Example: code 0 with data 5 reports 5 and saves the timestamp, while code 0 with
                // data -2, or code 3, falls to the failure path.
                if (result.code == 0
                        && Intrinsics.compare(result.data, 0) >= 0) {
                    EventReporter.reportResult(callback, result.data);
                    startRefresh(DeviceIdProvider.this);
                } else {
                    callback(result);
                }
                clearFetching(DeviceIdProvider.this);
            }

            @Override
            public final void onFailure(Exception e) {
                // An exception becomes a result with code -1, so stats record -1.
                callback(new Result<Integer>(-1));
                clearFetching(DeviceIdProvider.this);
            }
        });
    }

    // Tries the cached id, the configured id and the stored id before falling back to a generated one.
    public final String resolveDeviceId() {
        String devId;
        // If this is null, both checker steps are skipped.
        UpdateChecker UpdateChecker = Analytics.INSTANCE.updateChecker;

        if (UpdateChecker != null) {
            devId = UpdateChecker.getCachedId();
            // TextUtils.isEmpty treats both null and "" as empty, so either moves on to the next
            // source.
            if (!TextUtils.isEmpty(devId)) return devId;
        }

        devId = SyncManager.getValue(
                Strings.decode(""), null);
        if (!TextUtils.isEmpty(devId)) {
            return devId;
        }

        if (UpdateChecker != null) {
            devId = UpdateChecker.getStoredId();
            if (!TextUtils.isEmpty(devId)) {
                return devId;
            }
        }

        // The final values are returned without an emptiness check.
        if (AppUtils.isLegacyMode()) {
            return CacheManager.getSecondaryId();
        }
        return CacheManager.getPrefsId();
    }

    /**
     * Has no members; the byte constructor only delegates and is used for the static instance.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

}
