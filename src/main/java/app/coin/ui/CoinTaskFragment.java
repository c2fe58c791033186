/*
 * Shows a four-column grid of countdown reward tasks, coin and money totals, and a
 * calendar-reminder switch. loadTasks fetches task info through the home channel and converts it
 * to CountdownItem rows. It seeds baseTime from the first row's nowTime and restarts a one-second
 * timer, which reloads the tasks just before each full hour. A tap compares the item's wait time
 * with elapsedMillis and opens either a countdown-with-ad dialog or a reward dialog, which can
 * play a video and then request the coin reward. bindViewsTo must run before updateTexts,
 * loadTasks or any click, because they use the views and adapter it assigns; it also registers
 * with EventBus, and onDestroyView unregisters.
 */
package app.coin.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.didiglobal.booster.instrument.ShadowTimer;
import com.kyleduo.switchbutton.SwitchButton;
import com.weldeza.bridge.coin.ICoinChannel;
import com.weldeza.bridge.coin.IncentContentsItemBean;
import com.weldeza.bridge.coin.SignRelationTaskBean;
import com.weldeza.bridge.coin.TaskInfoEntity;
import com.weldeza.bridge.coin.TaskInfoItemBean;
import com.weldeza.stepcount.tools.HandlerUtilsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import app.analytics.AnalyticsEventsKt;
import app.analytics.AppUtils;
import app.analytics.Channels;
import app.bridge.StringDecoder;
import app.cache.mmkv.MmkvStore;
import app.calendar.CalendarHelper;
import app.core.base2.BaseOptions;
import app.permission.core.AppStateChecker;
import app.permission.core.PermissionCallback;
import app.reward.task.CountdownItem;
import app.reward.task.BaseLoader;
import app.reward.task.UserDataEvent;
import app.reward.task.state.DialogState;
import app.res.TabPageSet.BaseFragment;
import app.res.decoration.GridSpacingDecoration;
import app.core.main.res.decoration.dialog.LoadingDialog;

/**
 * Implements the checked-change listener so the calendar switch reports to onCheckedChanged below.
 */
public final class CoinTaskFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    public SwitchButton calendarSwitch;
    public Group emptyGroup;
    public RecyclerView taskRecycler;
    public SummaryAdapter taskAdapter;
    public Timer tickTimer;
    public TimerTask tickTask;
    /**
     * Time taken from the first task's nowTime after each load; the hour arithmetic below treats
     * it as milliseconds.
     */
    public long baseTime;
    /**
     * Milliseconds counted by the timer since the last startTimer; it starts at 0 and grows by
     * 1000 per tick, so baseTime plus this value estimates the current time.
     */
    public long elapsedMillis;
    /**
     * Makes startTimer a no-op while a timer runs; stopTimer clears it so the next load can start
     * a fresh timer.
     */
    public boolean timerRunning;
    /**
     * True while the page is resumed, shown or started; autoClickFirst also sets it to false after
     * one automatic click, so only one auto-click happens per show.
     */
    public boolean visible;
    /**
     * Holds the dialog reported by the channel's shown callback, so pause and hide can dismiss it;
     * the dismissed callback and resetDialog set it back to null.
     */
    public Dialog currentDialog;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public TextView coinText;
    public TextView moneyText;

    /**
     * Created on the first reward request and reused after that.
     */
    public LoadingDialog loadingDialog;

    static {
        StringDecoder.decode("");
        new Companion();
    }

    // 最后一项额外留出底部间距
    public GridSpacingDecoration decoration = new GridSpacingDecoration(
            AppUtils.dpToPx(4), AppUtils.dpToPx(4), 0, false, 12, null) {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Uses the layout position and the adapter's item count so that only the last cell
            // gets the larger bottom gap.
            final int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            final int count = state.getItemCount();
            // With 10 items and edge spacing enabled, position 9 gets a 16dp bottom offset and the
            // others get the parent's spacing.
            if (isIncludeEdge() && position == count-1) {
                outRect.bottom = AppUtils.dpToPx(16);
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    };

    /** 勾选开关 **/
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch on first goes through the permission request; the saved flag becomes
        // true only on the granted path, while turning it off writes false at once.
        if (isChecked) {
            AppStateChecker checker = AppStateChecker.from(this);
            checker.withPermissions(new String[][]{});
            checker.request(new PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    try {
                        final CalendarHelper.Companion helper = CalendarHelper.Companion;
                        final Context context = requireContext();
                        // Any failure while adding the calendar entry is swallowed, and the flag
                        // is still saved as true.
                        helper.addCalendar(context);
                    } catch (Exception e) {
                        // 添加日历失败时忽略
                    }
                    MmkvStore.Companion.putBoolean(StringDecoder.decode(""), true);
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // 未授权时把开关恢复原状
                    calendarSwitch.toggle();
                }
            });
        } else {
            MmkvStore.Companion.putBoolean(StringDecoder.decode(""), false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call at the end of bindViewsTo.
        EventBus.getDefault().unregister(this);
        // Stops the tick thread so it cannot call loadTasks after the views are gone.
        stopTimer();
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        visible = false;
        // Dismisses any open task dialog so it does not stay on screen after the page leaves the
        // foreground.
        Dialog dlg = currentDialog;
        if (dlg != null) dlg.dismiss();
        currentDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        visible = true;
    }

    // 接收用户数据事件，刷新文本
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUserDataUpdate(UserDataEvent event) {
        // Delivered on the main thread, so updateTexts can touch the TextViews directly.
        updateTexts();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        final View view = getView();
        // Nothing is bound when the view has not been created.
        if (view == null) return;
        bindViewsTo(view);
    }

    public final void bindViewsTo(View view) {
        View sw = view.findViewById(ViewIds.switchView);
        calendarSwitch = (SwitchButton) sw;
        // The saved state is restored before the listener is attached, so this toggle does not
        // start a permission request.
        if (MmkvStore.Companion.getBoolean(StringDecoder.decode(""), false)) calendarSwitch.toggle();
        calendarSwitch.setOnCheckedChangeListener(this);

        View gv = view.findViewById(ViewIds.groupView);
        emptyGroup = (Group) gv;

        View rv = view.findViewById(ViewIds.progressView);
        taskRecycler = (RecyclerView) rv;
        // Four cells per row.
        taskRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        taskRecycler.setHasFixedSize(true);
        taskRecycler.addItemDecoration(decoration);
        taskRecycler.setFocusableInTouchMode(false);
        taskRecycler.requestFocus();

        taskAdapter = new SummaryAdapter();
        taskRecycler.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            final Object data = adapter.getData().get(position);
            // Items whose wait time is negative do not respond to taps.
            if (((CountdownItem) data).getWaitSeconds() < 0) return;
            onItemClicked(adapter, itemView, position);
        });

        View cv = view.findViewById(ViewIds.coinView);
        coinText = (TextView) cv;
        View tv = view.findViewById(ViewIds.timeView);
        moneyText = (TextView) tv;

        TextView footerView = view.findViewById(ViewIds.footerView);
        footerView.setOnClickListener(v -> openTaskPage());

        // Registers last, after coinText and moneyText exist, because an event calls updateTexts.
        EventBus.getDefault().register(this);
    }

    public final void updateTexts() {
        final Activity activity = getActivity();
        // These checks return early unless the host is live and the fragment is added, because
        // getString needs an attached context.
        final boolean finishing = activity != null && activity.isFinishing();
        if (finishing) return;
        final Activity current = getActivity();
        final boolean destroyed = current != null && current.isDestroyed();
        if (destroyed) return;
        if (isDetached() || isAdded() == false) return;

        final UserDataEvent data = UserDataEvent.current;
        // Fills the format resource with the coin count from the latest UserDataEvent.
        coinText.setText(String.format(getString(MiscIds.firstId), data.getCoins()));
        moneyText.setText(String.format(getString(MiscIds.secondId), data.getMoney()));
    }

    public final void startTimer() {
        if (timerRunning) return;
        timerRunning = true;
        elapsedMillis = 0L;
        // The task runs on the Timer's own background thread, not the main thread.
        tickTimer = new ShadowTimer(StringDecoder.decode(""));
        tickTask = new TimerTask() {
            @Override
            public void run() {
                elapsedMillis += 1000L;
                final long timestamp = baseTime + elapsedMillis;
                final long hourMillis = 3600000L;
                // 距下一个整点的剩余时间耗尽时刷新任务 (the last tick before the full hour)
                long remaining = hourMillis - (timestamp % hourMillis);
                if (remaining > 1000L) return;
                loadTasks();
            }
        };
        // Runs first after one second, then every second.
        tickTimer.schedule(tickTask, 1000L, 1000L);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.headerLayout;
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    public final void showRewardDialog(Dialog d, boolean isReward, String rewardKey) {
        // Returns when the user is not logged in, before any loading dialog or video starts.
        final boolean loggedIn = Channels.getMineChannel().isLoggedIn();
        if (!loggedIn) return;

        final Context ctx = getContext();
        if (ctx == null) return;

        final LoadingDialog loading = loadingDialog == null ? new LoadingDialog(ctx, null, null, 6, null) : loadingDialog;
        loadingDialog = loading;
        loading.show();

        // Loads a rewarded video. On skip, the loading dialog and the reward dialog d are closed.
        // On success, a REWARD countdown is shown, and its callback requests the reward.
        Channels.getAdsChannel().loadToponVideo(getActivity(), new BaseOptions() {
            @Override
            public void onSkip() {
                super.onSkip();
                final LoadingDialog ld = loadingDialog;
                if (ld != null) ld.dismiss();
                currentDialog = null;
                d.dismiss();
            }

            @Override
            public void onSuccess(String price, String currency) {
                super.onSuccess(price, currency);
                final LoadingDialog ld = loadingDialog;
                if (ld != null) ld.dismiss();
                ICoinChannel channels = Channels.getCoinChannel();
                ICoinChannel.DefaultImpls.showCountdown(channels, ctx, DialogState.REWARD, null, () -> {
                    AnalyticsEventsKt.trackEvent$default(StringDecoder.decode("PEIGECRoGhY/QgQHE0QAHDs="),
                            null, null, null, null, null, null, null, null, null, null, 2046, null);
                    ICoinChannel ch = Channels.getCoinChannel();
                    double priceDigNum = 0.0;
                    if (price != null) {
                        // A null price counts as 0.0; a non-numeric string throws
                        // NumberFormatException.
                        priceDigNum = Double.parseDouble(price);
                    }
                    String currencyStr = currency == null ? "" : currency;
                    ch.requestSignRelation(rewardKey, priceDigNum, currencyStr, data -> {
                        SignRelationTaskBean signRelationTaskBean = (SignRelationTaskBean) data;
                        // The coin amount comes from the first incentive entry, and a missing
                        // bean, promotion, list or entry gives 0.
                        final ArrayList<IncentContentsItemBean> contents = signRelationTaskBean == null ? null : signRelationTaskBean.getPromotion() == null ? null : signRelationTaskBean.getPromotion().getIncentContents();
                        final IncentContentsItemBean first = contents == null ? null : (IncentContentsItemBean) CollectionsKt.getOrNull(contents, 0);
                        final int coins = first == null ? 0 : first.getValue();
                        Channels.getCoinChannel().setCountdownProgress(coins);
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                }, null, 20, null);
            }
        });
    }

    public final void onItemClicked(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        final Object item = adapter.getItem(position);
        final CountdownItem ci = item instanceof CountdownItem ? (CountdownItem) item : null;
        if (ci == null) return;

        // waitSeconds 300 gives 300,000 ms; with elapsedMillis 120,000, remain0 is 180,000. The
        // wait is measured from the last timer start, not from the original fetch.
        final long targetMillis = ci.getWaitSeconds() * 1000L;
        final boolean ciCountdownFlag = ci.isDoubleFlag();
        final long remain0 = targetMillis - elapsedMillis;
        final long nextHourStart = baseTime + elapsedMillis;
        final long hourMillis = 3600000L;
        // Time left until the next full hour, passed to the reward dialog.
        final long remainInterval = hourMillis - (nextHourStart % hourMillis);

        // A zero target, or a wait that has already run out, goes to the reward branch instead of
        // the countdown.
        if (targetMillis != 0L && remain0 > 0L) {
            // 倒计时尚未结束
            if (remain0 > 0L) {
                ICoinChannel ch = Channels.getCoinChannel();
                Context context = requireContext();
                ch.showCountdownWithAd(context, ciCountdownFlag, remain0,
                        data -> {
                            // The three callbacks are: dialog shown (store it), dialog dismissed
                            // (clear it), and finished (resetDialog, which reloads the tasks).
                            currentDialog = (Dialog) data;
                            return Unit.INSTANCE;
                        },
                        () -> {
                            currentDialog = null;
                            return Unit.INSTANCE;
                        },
                        () -> { resetDialog();
                            return Unit.INSTANCE;
                        });
            }
        } else {
            // 倒计时已结束，按距下一个整点的时间展示奖励
            AnalyticsEventsKt.trackEvent$default(StringDecoder.decode(ciCountdownFlag ? "" : ""),
                    null, null, null, null, null, null, null, null, null, null, 2046, null);

            ICoinChannel ch = Channels.getCoinChannel();
            Context context = requireContext();
            ch.showCountdownDialog(context, ciCountdownFlag, remainInterval,
                    data -> {
                        currentDialog = (Dialog) data;
                        return Unit.INSTANCE;
                    },
                    () -> {
                        currentDialog = null;
                        return Unit.INSTANCE;
                    },
                    () -> { resetDialog();
                        return Unit.INSTANCE;
                    }
                    , (data, flag) -> {
                        // The flag tells whether the reward path was chosen; the item's task name
                        // is sent as the reward key.
                        final boolean isReward = (Boolean) flag;
                        AnalyticsEventsKt.trackEvent$default(StringDecoder.decode(isReward ? "" : ""),
                                null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, 131070, null);
                        showRewardDialog((Dialog) data, isReward, ci.getTaskName());
                        return Unit.INSTANCE;
                    }
            );
        }
    }

    /**
     * Returns at once when the page is not visible; otherwise the click runs after a 200 ms delay.
     */
    public final void autoClickFirst(boolean checkVisible) {
        if (!visible) return;
        HandlerUtilsKt.runDelayedUntil$default(this, 200L, null, () -> {
            // Visibility and the list are checked again because they can change during the delay.
            if (!visible || taskAdapter == null || taskAdapter.getData().size() <= 0) return Unit.INSTANCE;
            OnItemClickListener listener = taskAdapter.getOnItemClickListener();
            if (listener != null) {
                // Goes through the adapter's listener, so the negative-wait filter in bindViewsTo
                // still applies to item 0.
                listener.onItemClick(taskAdapter, taskAdapter.getRecyclerView(), 0);
            }
            // Clearing visible stops later loads from clicking again until the page is shown
            // again.
            visible = false;
            return Unit.INSTANCE;
        }, 2, null);
    }

    public final void openTaskPage() {
        // Opens the task page through the router with no transition animation.
        ARouter
                .getInstance()
                .build(StringDecoder.decode(""))
                .withTransition(0, 0)
                .navigation();
        final Context ctx = getContext();
        final Activity act = (ctx instanceof Activity) ? (Activity) ctx : null;
        // Also turns off the host activity's transition, when the context is an Activity.
        if (act != null) act.overridePendingTransition(0, 0);
    }

    @Override
    public void onFragmentStart() {
        super.onFragmentStart();
        // Marks the page visible before loadTasks, so the autoClickFirst call at the end of the
        // load can act.
        visible = true;
        AnalyticsEventsKt.trackEvent$default(StringDecoder.decode(""),
                null, null, null, null, null, null, null, null, null, null, 2046, null);
        loadTasks();
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        visible = false;
        final Dialog dlg = currentDialog;
        if (dlg != null) dlg.dismiss();
        currentDialog = null;
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        AnalyticsEventsKt.trackEvent$default(StringDecoder.decode(""),
                null, null, null, null, null, null, null, null, null, null, 2046, null);
        visible = true;
        // Each show can trigger one automatic click of the first task.
        autoClickFirst(false);
    }

    public final void stopTimer() {
        // Does nothing when no timer exists; otherwise it cancels the timer and drops it so
        // startTimer can create a new one.
        if (tickTimer == null) return;
        timerRunning = false;
        tickTimer.cancel();
        tickTimer = null;
    }

    public final void resetDialog() {
        currentDialog = null;
        // Reloads so the list reflects the finished countdown.
        loadTasks();
    }

    public final void loadTasks() {
        Channels.getHomeChannel().fetchTaskInfo(task -> {
            final TaskInfoEntity entity = (TaskInfoEntity) task;
            // Refreshes the totals on every response, even when no task info comes back.
            updateTexts();
            ArrayList<TaskInfoItemBean> list = null;
            if (entity != null) {
                list = entity.getTaskInfo();
            }
            final List<CountdownItem> tasks = list == null ? null : BaseLoader.toCountdownItems(list);
            if (tasks != null && !tasks.isEmpty()) {
                // Restarting resets elapsedMillis, so hour checks and remaining waits are measured
                // from the new nowTime.
                stopTimer();
                baseTime = tasks.get(0).getNowTime();
                startTimer();
            }
            final boolean nonEmpty = tasks != null && !tasks.isEmpty();
            if (nonEmpty) emptyGroup.setVisibility(View.VISIBLE);
            else emptyGroup.setVisibility(View.GONE);
            taskAdapter.setList(tasks);
            // Runs after each load; it only acts while visible is true.
            autoClickFirst(true);
            return Unit.INSTANCE;
        });
    }

    /**
     * Has no members; the class's static block creates one instance.
     */
    public static final class Companion {
        public Companion() {}
    }
}
