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
import app.sync.CloudDispatchers;
import app.sync.EventReporter;
import app.sync.ConfigCache;
import app.net.HttpTask;
import app.info.BaseInfo.AppUtils;
import app.device.id.RequestStats;
import app.broadcast.base.UpdateChecker;
import app.net.monitor.NetworkMonitor;
import app.net.monitor.UpdateRequest;

public final class DeviceIdProvider extends UpdateRequest {

    public static final Companion Companion = new Companion((byte) 0);

    public final String tag = Strings.decode("");

    public DeviceIdProvider(Context context) {
        super(context);
        Strings.decode("");
    }

    public static final void clearFetching(DeviceIdProvider provider) {
        provider.fetching = false;
    }

    public static final void startRefresh(DeviceIdProvider provider) {
        provider.start();
    }

    public static final void report(DeviceIdProvider provider, UpdateRequest.Callback callback,
            int code, long elapsed) {
        RequestStats.record(provider.getContext(), callback, 0, false, code, elapsed);
    }

    @Override
    public final String getTag() {
        return tag;
    }

    @Override
    public final boolean isAvailable() {
        return NetworkMonitor.isReady();
    }

    @Override
    public final long getRefreshInterval() {
        return PrefsStore.getLong(getContext(),
                Strings.decode(""), 600000L);
    }

    @Override
    public final void getDefault(UpdateRequest.Callback callback) {
        if (!NetworkMonitor.isReady()) {
            fetching = false;
            return;
        }
        Context ctx = getContext();
        UploadTask UploadTask = new UploadTask(
                ctx, this, callback);
        AppUpdateTask AppUpdateTask = new AppUpdateTask(ctx, callback);
        HttpTask<Integer> httpTask = new HttpTask<>(
                ctx, UploadTask, AppUpdateTask);
        final long startedAt = SystemClock.elapsedRealtime();
        httpTask.execute(new Callback2<Integer>() {
            // Reports a failed or rejected result.
            public final void callback(Result<Integer> result) {
                report(DeviceIdProvider.this, callback, result.code,
                        SystemClock.elapsedRealtime() - startedAt);
                EventReporter.reportResult(callback, -1);
            }

            @Override
            public final void onSuccess(Result<Integer> result) {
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
            public final void onError(Exception e) {
                callback(new Result<Integer>(-1));
                clearFetching(DeviceIdProvider.this);
            }
        });
    }

    // Tries the cached id, the configured id and the stored id before falling back to a generated one.
    @Override
    public final String resolveDeviceId() {
        String devId;
        UpdateChecker UpdateChecker = NetworkMonitor.getChecker();

        if (UpdateChecker != null) {
            devId = UpdateChecker.getCachedId();
            if (!TextUtils.isEmpty(devId)) return devId;
        }

        devId = ConfigCache.getOrDefault(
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

        if (AppUtils.isLegacyMode()) {
            return CloudDispatchers.ConfigKeys.legacyId();
        }
        return CloudDispatchers.ConfigKeys.defaultId();
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

}
