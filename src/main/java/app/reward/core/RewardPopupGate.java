/*
 * Decides whether the task dialog may appear and shows it on the top Activity. trigger passes
 * straight to showPopup, which returns at the first failed check and launches the dialog only when
 * every check passes. The checks draw on shared state from other singletons: the home channel, the
 * shown-today pref, ActivityStackManager and TaskStateHelper.state.
 */
package app.reward.core;

import android.app.Activity;

import app.analytics.Channels;
import app.activity.ActivityStackManager;
import app.bridge.Strings;
import app.coin.view.PromoKeysKt;
import app.ui.dialog.DialogLauncher;

/**
 * 任务弹窗展示门控
 *
 * 职责: 判断当前是否满足展示条件, 满足则显示弹窗.
 */
public final class RewardPopupGate {

    /**
     * Single instance created in the static block; callers reach the gate through it.
     */
    public static final RewardPopupGate INSTANCE;

    static {
        Strings.decode("");
        INSTANCE = new RewardPopupGate();
    }

    /**
     * 触发任务弹窗检查
     */
    public final void trigger(int i) {
        showPopup(i);
    }

    /**
     * 按条件显示任务弹窗
     *
     * 条件 (AND):
     * 1. 首页频道需要刷新 (needRefresh == true)
     * 2. 弹窗尚未展示 (isShown == false)
     * 3. ActivityStackManager.isPaused() == true
     * 4. 顶部 Activity 存在且未结束/销毁
     * 5. 任务状态不为 1
     */
    public final void showPopup(int i) {
        if (!Channels.getHomeChannel().needRefresh()) {
            return;
        }
        if (PromoKeysKt.prefs.isShownToday()) {
            return;
        }
        if (!ActivityStackManager.Companion.getInstance().isPaused()) {
            return;
        }
        Activity activity = ActivityStackManager.Companion.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        // A dialog needs a live Activity window, so finishing or destroyed activities are skipped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // TaskStateHelper.state starts at 1, so this check blocks the dialog until something calls
        // setState with another value.
        if (TaskStateHelper.INSTANCE.getState() == 1) {
            return;
        }
        // Mask 2 requests the default for the second parameter, so only the activity is supplied.
        DialogLauncher.show$default(DialogLauncher.INSTANCE, activity, null, 2, null);
    }
}
