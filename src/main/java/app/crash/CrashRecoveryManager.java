/*
 * Decides whether to restart the crash-recovery service while cached crash files remain.
 * scheduleCheck posts a delayed message to a main-looper handler, which runs checkRecoveryState.
 * That method counts the files and registers a receiver for service results. It then either starts
 * the service, gated by restart mode and an hourly limit, or registers a recheck receiver whose
 * broadcast schedules another check one second later. Both receivers are registered lazily and
 * their fields are nulled on unregister, so each is registered at most once at a time.
 */
package app.crash;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.VisibleForTesting;

import app.config.AppConfig;
import app.switches.CrashStatus;
import app.bridge.Strings;

import org.crashrecovery.service.CrashRecoveryService;

/**
 * 管理崩溃恢复相关的逻辑
 */
public class CrashRecoveryManager {

    public final Context context;
    public final AppConfig config;
    @VisibleForTesting
    public long lastRestartTime = 0;
    public BroadcastReceiver recheckReceiver;
    public BroadcastReceiver serviceResultReceiver;

    public CrashRecoveryManager(Context context, AppConfig config) {
        this.context = context;
        this.config = config;
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            checkRecoveryState();
        }
    };

    @SuppressLint("DefaultLocale")
    @VisibleForTesting
    public void checkRecoveryState() {
        // Counts the files from both cache listings. Zero means there is nothing to recover, so
        // rechecks stop.
        int total = FileCleaner.listCacheFiles(context).size()
                + FileCleaner.listCacheDirFiles(context).size();

        if (total == 0) {
            unregisterRecheckReceiver();
            return;
        }

        // Registered once and kept until a service result says to stop waiting.
        if (serviceResultReceiver == null) {
            BroadcastReceiver receiver = serviceResultReceiver = new ServiceResultReceiver();
            context.registerReceiver(receiver, new IntentFilter(Strings.get("")));
        }

        CrashStatus.RestartMode mode = CrashStatus.getRestartMode(context);

        // In LIMITED mode, restart only while fewer than three files remain: a total of 2
        // restarts, while a total of 3 falls to the recheck branch. In ALWAYS mode, always
        // restart. Any other mode never restarts.
        boolean shouldRestart = false;
        if (mode == CrashStatus.RestartMode.LIMITED) {
            shouldRestart = total < 3;
        } else if (mode == CrashStatus.RestartMode.ALWAYS) {
            shouldRestart = true;
        }

        long now = System.currentTimeMillis();
        // at most one restart attempt per hour
        boolean timeValid = now - lastRestartTime > 60 * 60 * 1000;

        if (shouldRestart && timeValid) {
            // The time is recorded before starting the service, so a start that fails still counts
            // toward the hourly limit.
            lastRestartTime = now;
            unregisterRecheckReceiver();
            startRecoveryService();
        } else {
            registerRecheckReceiver();
        }
    }

    public final void startRecoveryService() {
        Intent intent = new Intent(context, CrashRecoveryService.class);
        CrashHandler.putCrashExtra(intent, CrashStatus.CrashType.CRASH, null, config);
        intent.putExtra(Strings.get(""), CrashStatus.getToken());

        // Any failure to start the service is swallowed. The check only runs again once a recheck
        // or result broadcast arrives.
        try {
            context.startService(intent);
        } catch (Throwable ignored) {
        }
    }

    public void updateRestartTime() {
        this.lastRestartTime = System.currentTimeMillis();
    }

    public void scheduleCheck(long delayMs) {
        if (!PrefsHelper.isEnabled(context)) {
            return;
        }
        // Nothing is posted when PrefsHelper reports the feature disabled. handleMessage ignores
        // the message code.
        handler.sendEmptyMessageDelayed(1, delayMs);
    }

    public final void unregisterRecheckReceiver() {
        if (recheckReceiver != null) {
            context.unregisterReceiver(recheckReceiver);
            recheckReceiver = null;
        }
    }

    public final void registerRecheckReceiver() {
        if (recheckReceiver == null) {
            BroadcastReceiver receiver = recheckReceiver = new RecheckReceiver();
            context.registerReceiver(receiver, new IntentFilter(Strings.get("")));
        }
    }

    public class RecheckReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && Strings.get("").equals(intent.getAction())) {
                scheduleCheck(1000);
            }
        }
    }

    public class ServiceResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag defaults to true, so a result broadcast without this extra stops the
            // waiting.
            boolean resultFlag = intent.getBooleanExtra(Strings.get(""), true);
            String token = intent.getStringExtra(Strings.get(""));
            String ref = CrashStatus.getToken();
            // keep waiting only while the flag is unset and the token matches (or is missing)
            boolean stopWaiting = resultFlag || !(token == null || ref == null || ref.equals(token));
            if (stopWaiting) {
                context.unregisterReceiver(serviceResultReceiver);
                serviceResultReceiver = null;
                unregisterRecheckReceiver();
            } else {
                registerRecheckReceiver();
            }
        }
    }
}
