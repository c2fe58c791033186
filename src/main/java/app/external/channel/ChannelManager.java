/*
 * A process-wide singleton that records which dialog activity classes belong to the channel,
 * starts a matching activity of this app's own package while logging an analytics event, and
 * schedules task loading. start() fills the page list, initialises Bootstrap, then posts
 * loadTasksDelayed on the main-thread handler, which calls TaskCoinHelper.init. All state lives in
 * static fields, so every caller, including ExternalChannelImpl, sees the same page list and
 * active index.
 */
package app.external.channel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.analytics.AnalyticsEventsKt;
import app.bridge.Strings;
import app.ui.handlers.Bootstrap;
import app.external.channel.task.coin.TaskCoinHelper;
import kotlin.jvm.internal.Intrinsics;
import app.ui.ActionDialogActivity;
import app.ui.CooldownDialogActivity;
import app.ui.NoticeDialogActivity;

public final class ChannelManager {
    public static final String TASK_KEY = Strings.decode("");
    public static final ChannelManager INSTANCE = new ChannelManager();
    public static final ArrayList<String> PAGES = new ArrayList<>();
    /**
     * -1 means no active index; ExternalChannelImpl.refresh puts this value back.
     */
    public static int activeIndex = -1;
    /**
     * Bound to the main looper, so the delayed task loading runs on the UI thread.
     */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public final ArrayList<String> getPages() {
        return PAGES;
    }

    public final int getActiveIndex() {
        return activeIndex;
    }

    public final void setActiveIndex(int index) {
        activeIndex = index;
    }

    /**
     * Clearing first means repeated calls leave exactly three entries, in notice, action, cooldown
     * order.
     */
    public void initPages() {
        PAGES.clear();
        PAGES.add(NoticeDialogActivity.class.getName());
        PAGES.add(ActionDialogActivity.class.getName());
        PAGES.add(CooldownDialogActivity.class.getName());
    }

    public void loadTasks() {
        TaskCoinHelper.INSTANCE.init();
    }

    public void launchPage(Context context, String category, String action) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        Intrinsics.checkNotNullParameter(category, Strings.decode(""));
        Intrinsics.checkNotNullParameter(action, Strings.decode(""));
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Strings.decode(""));
        intent.addCategory(Strings.decode(""));
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        intent.setFlags(270532608);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, 1);
        Intrinsics.checkNotNullExpressionValue(resolveInfo, Strings.decode(""));
        // Only the first resolved activity whose package equals this app's package is used;
        // activities from other packages are skipped.
        Iterator it = resolveInfo.iterator();
        String className = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ResolveInfo resolve = (ResolveInfo) it.next();
            if (resolve.activityInfo.packageName.equals(packageName)) {
                className = resolve.activityInfo.name;
                break;
            }
        }
        // With no match, no event is tracked and nothing is started.
        if (className == null || className.length() == 0) {
            return;
        }
        // Setting the component makes the intent explicit, targeting only the matched class.
        intent.setComponent(new ComponentName(packageName, className));
        AnalyticsEventsKt.trackEvent$default(category, action, null, null, null, null, null, null, null, null, null, 2044, null);
        context.startActivity(intent);
    }

    public void setEnabled(boolean enabled) {
    }

    public void start() {
        initPages();
        Bootstrap.INSTANCE.init();
        // Task loading is deferred by 15 seconds.
        HANDLER.postDelayed(ChannelManager::loadTasksDelayed, 15000L);
    }

    /**
     * Static so it can be passed to the handler as a method reference.
     */
    public static final void loadTasksDelayed() {
        INSTANCE.loadTasks();
    }
}
