/*
 * Runs a fragment screen that shows a coin counter, the battery state, a row of sign-in steps, a
 * withdraw progress bar and an hourly countdown, and sends taps to reward dialogs or routes.
 * onViewCreated builds the views through initViews and bindClicks. onLazyLoad loads home data and
 * chains the sign dialogs through runStepWithAd and runStep. A broadcast receiver and
 * updateBalance feed setBalanceText, which switches between two layouts and starts or stops the
 * counter animation that writes coinBalance. updateFlightOffsets computes shared start and end
 * points, after which uiHandler flies six coin icons one after another along curved paths.
 */
package app.coin.ui.view;

import app.coin.view.FragmentProvider;
import app.coin.view.ViewModelStoreProvider;
import app.coin.view.SignRewardDialogAction;
import app.coin.view.SignTaskHandler;
import app.coin.view.SignTaskHandlerAlt;
import app.coin.view.SignTaskRewardApplier;
import app.coin.view.SignTaskRefreshAction;
import app.coin.view.AmountUpdaterB;
import app.coin.view.SignNoopBooleanAction;
import app.coin.view.NoOpAction;
import app.coin.view.NullSafeAction;
import app.coin.view.AmountUpdater;
import app.coin.view.AmountUpdaterC;
import app.coin.view.SignTaskRequestAction;
import app.coin.view.SignTaskTrackingHandler;
import app.coin.view.ViewRefresher;
import app.coin.view.HomeViewModel;
import app.coin.view.HideOnAnimationEndListener;
import app.coin.view.DialogDismissCallback;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;

import cn.iwgang.countdownview.CountdownView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.Postcard;
import com.weldeza.bridge.coin.ICoinChannel;
import com.weldeza.bridge.coin.IncentContentsItemBean;
import com.weldeza.bridge.coin.SignPromotionBean;
import com.weldeza.bridge.coin.SignRelationTaskBean;
import com.weldeza.bridge.coin.TaskInfoEntity;
import com.weldeza.bridge.coin.WithdrawBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import app.livedata.bind.LiveDataKt;
import app.core.cache.store.CacheProvider;
import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import app.analytics.AppUtils;
import app.core.base2.BaseOptions;
import app.reward.task.AppCacheManager;
import app.reward.task.UserDataEvent;
import app.reward.task.state.DialogState;
import app.core.main.res.decoration.dialog.LoadingDialog;
import app.coin.ui.base.fragment.BaseFragment;
import app.step.module.ui.guide.DecorationEvent;
import app.view.state.DialogUtils;
import app.bridge.Strings;
import app.toast.util.MainHandler;
import ads.reward.dialog.AdDialogHelper;
import app.ui.dialog.DialogLauncher;
import app.reward.core.BatteryHelper;
import app.reward.core.TaskStateHelper;
import app.ads.dialog.CoinTaskDialogs;
import ads.dialog.DialogHelper;
import app.countdown.IdleCountDownTimer;
import app.coin.dialog.CoinDialogs;
import app.ui.slide.SlideInPage;
import app.ui.slide.SlideFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Acts as its own click listener, so one onClick handles every view registered in bindClicks.
 * Cleanup is split: onDestroyView handles work tied to one view hierarchy, and onDestroy handles
 * work tied to the fragment.
 */
public final class CountingTableVisitor extends BaseFragment implements View.OnClickListener {

    /**
     * Six day labels in display order, filled by initTextViews. An entry may be null when its view
     * is missing, and setStep checks each one.
     */
    public ArrayList<TextView> amountViews;
    /**
     * Value the counter animation last reported, parsed back from its formatted text. It is saved
     * through setLastBalance on pause and when the counter stops, and it is reset to 0 after a
     * successful reward request.
     */
    public float coinBalance;
    /**
     * Set by the task popup's start action and cleared when that popup is dismissed;
     * refreshPendingDialogs logs an event while it is true.
     */
    public boolean counterActive;
    /**
     * Only one counter runs at a time: animateValue, setBalanceText and the reward success path
     * each cancel and null this before anything replaces it.
     */
    public ValueAnimator counterAnimator;
    public DecorationEvent dialogController;
    /**
     * Flight endpoints in flyContainer coordinates, written by updateFlightOffsets and read by
     * uiHandler for every icon in a chain, so all six icons share one path.
     */
    public float endOffsetY;
    public float endOffsetX;
    public float startOffsetY;
    /**
     * Holds only the most recent icon flight; each flyIcon call replaces it, so onDestroy cancels
     * just the last one started.
     */
    public AnimatorSet flightAnimator;
    /**
     * Endless shake animators for the two sign icons, built in initAnimators and cancelled in
     * onDestroy.
     */
    public AnimatorSet leftIconAnimator;
    public AnimatorSet rightIconAnimator;
    /**
     * Tracks the charge tip: true after its start action fires, false after it is dismissed or its
     * end page closes. refreshPendingDialogs reads it.
     */
    public boolean hasPendingRefresh;
    /**
     * Last step passed to setStep, later forwarded to the keypad dialog in openDialogTask.
     */
    public int currentStep;
    /**
     * Maps a view id to its view for findViewCached. The map is cleared whenever the view
     * hierarchy is destroyed, so it never outlives the views it points to.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public float startOffsetX;

    /**
     * Registered in updateBalance and unregistered in onDestroy, so it stays registered from the
     * first view creation until the fragment is destroyed.
     */
    public final BroadcastReceiver balanceReceiver;
    /**
     * Deferred HomeViewModel, created on the first getValue through the factory and store owner
     * built in the constructor.
     */
    public final Lazy pendingItemVm;
    @SuppressLint({"HandlerLeak"})
    public final Handler uiHandler;
    /**
     * Which of the two battery layouts is showing; setBalanceText compares incoming states against
     * it so that repeat broadcasts can be skipped.
     */
    public boolean isExpanded;
    /**
     * Six hidden coin ImageViews inside flyContainer, recreated by addIconViews; iconResIds holds
     * the matching drawable id for each one.
     */
    public final List<ImageView> iconViews;
    public final List<Integer> iconResIds;
    /**
     * Reused two-element buffer that PathMeasure.getPosTan fills with x and y on every flight
     * frame, so no array is allocated per frame.
     */
    public final float[] tmpPos;
    /**
     * Latest entity from the view model, null until the first emission. Callbacks in runStep and
     * runStepWithAd treat a null value as task state 0.
     */
    public TaskInfoEntity taskInfo;
    /**
     * True when element 2 of the parsed task array is 0; passed on to the keypad dialog.
     */
    public boolean reverseOrder;
    /**
     * Thumb animator from updateProgress, cancelled before each replacement so two never move the
     * thumb at once.
     */
    public ObjectAnimator progressAnimator;
    public IdleCountDownTimer idleTimer;
    /**
     * Message code 99 that identifies flight steps; uiHandler acts only on messages carrying this
     * what value.
     */
    public final int MSG_STEP;

    public CountingTableVisitor() {
        super();
        Strings.decode("");
        // Turns each matching broadcast into a two-state flag and defers the view update to the
        // main handler queue.
        this.balanceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int intExtra = intent.getIntExtra(Strings.decode(""), -1);
                // A missing extra yields -1. Only the values 2 and 5 produce true; every other
                // value produces false.
                boolean z = intExtra == 2 || intExtra == 5;
                Handler handler = MainHandler.Companion.getMainHandler();
                CountingTableVisitor self = CountingTableVisitor.this;
                boolean z1 = z;
                // Passes false as the force flag, so setBalanceText rebuilds the layout only when
                // the flag differs from isExpanded. The percent label is refreshed either way.
                handler.post(() -> self.setBalanceText(z1, false));
            }
        };
        // Supplies the ViewModel factory on demand. Because it calls requireContext, getViewModel
        // must first be called while the fragment is attached.
        final class FactoryProvider
                extends Lambda<ViewModelProvider.Factory>
                implements Function0<ViewModelProvider.Factory> {
            public FactoryProvider() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                CacheProvider appConfig = CacheProvider.INSTANCE;
                Context context = CountingTableVisitor.this.requireContext();
                return appConfig.createConfig(context);
            }
        }
        FactoryProvider factory = new FactoryProvider();
        FragmentProvider ownerProvider = new FragmentProvider(this);
        // The store owner comes from this fragment through FragmentProvider and
        // ViewModelStoreProvider. Nothing is built until getViewModel reads the lazy value.
        this.pendingItemVm = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelStoreProvider(ownerProvider), factory);
        // The no-argument Handler binds to the looper of the thread that constructs the fragment.
        this.uiHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Each step flies the icon at index obj from the shared start point to the shared
                // end point, then schedules the next index 100 ms later. With six icons,
                // updateFlightOffsets sends index 0 at once, indices 1 to 5 follow at 100 ms
                // intervals, and index 6 fails the size check, which ends the chain.
                if (message.what == MSG_STEP) {
                    Object obj = message.obj;
                    int intValue = (Integer) obj;
                    if (intValue < iconViews.size()) {
                        CountingTableVisitor self = CountingTableVisitor.this;
                        self.flyIcon(startOffsetX,
                                startOffsetY,
                                endOffsetX,
                                endOffsetY,
                                iconViews.get(intValue), false);
                        intValue++;
                        self.sendStepMessage(intValue);
                    }
                }
            }
        };
        this.iconViews = new ArrayList<>();
        this.iconResIds = new ArrayList<>();
        this.tmpPos = new float[2];
        this.MSG_STEP = 99;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id. A null view gives a null id, which matches no branch, so the
        // method returns without effect.
        Integer integer;
        if (view != null) {
            integer = view.getId();
        } else {
            integer = null;
        }
        int i = ResIds.signIconLeft;
        int i1 = 0;
        int i2;
        // Either sign icon sets i2 to 1, which opens the sign dialog.
        if (integer == null || integer.intValue() != i) {
            int i3 = ResIds.signIconRight;
            if (integer == null || integer.intValue() != i3) {
                i2 = 0;
            } else {
                i2 = 1;
            }
        } else {
            i2 = 1;
        }
        if (i2 != 0) {
            showSignDialog();
        } else {
            // taskDialogEntry opens the keypad task dialog. coinPageEntry logs an event and then
            // navigates to the coin page.
            int i3 = ResIds.taskDialogEntry;
            if (integer == null || integer.intValue() != i3) {
                int i4 = ResIds.coinPageEntry;
                if (integer == null || integer.intValue() != i4) {
                    int i5 = ResIds.tabTwoEntry;
                    Postcard postcard;
                    // tabTwoEntry and countdownView open the same route with an int extra of 2 or
                    // 1, and each returns early.
                    if (integer != null && integer.intValue() == i5) {
                        postcard = ARouter.getInstance()
                                .build(Strings.decode(""))
                                .withInt(Strings.decode(""), 2);
                        postcard.navigation();
                        return;
                    }
                    int i6 = ResIds.countdownView;
                    if (integer != null && integer.intValue() == i6) {
                        postcard = ARouter.getInstance()
                                .build(Strings.decode(""))
                                .withInt(Strings.decode(""), 1);
                        postcard.navigation();
                        return;
                    }
                    int i7 = ResIds.withdrawEntry;
                    // Only the two battery layouts reach requestCoinData; any other unmatched id
                    // leaves i1 at 0 and returns.
                    if (integer == null || integer.intValue() != i7) {
                        int i8 = ResIds.chargingLayout;
                        if (integer == null || integer.intValue() != i8) {
                            int i9 = ResIds.notChargingLayout;
                            if (integer != null && integer.intValue() == i9) {
                                i1 = 1;
                            }
                        } else {
                            i1 = 1;
                        }
                        if (i1 != 0) {
                            requestCoinData();
                        }
                        return;
                    }
                    // withdrawEntry opens the withdraw dialog only when the cache reports
                    // qualified and the withdraw level is exactly 30. i1 is still 0 at this point,
                    // so a missing bean counts as no match, and control then falls through to
                    // navigateCoinPage.
                    if (AppCacheManager.INSTANCE.isQualified()) {
                        WithdrawBean bean = AppCacheManager.INSTANCE.getWithdrawBean();
                        if ((bean != null && bean.getLevel() == 30 ? 1 : i1) != 0) {
                            showWithdrawDialog();
                            return;
                        }
                    }
                } else {
                    // The mask 131070 has bits 1 to 16 set, so every argument after the event name
                    // takes its default.
                    AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
                }
                navigateCoinPage();
            } else {
                openDialogTask();
            }
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public void onDestroy() {
        // Stops the looping animations and the countdown, then destroys the four dialog helpers
        // before releasing the fragment's own animators.
        super.onDestroy();
        LottieAnimationView view = (LottieAnimationView) findViewCached(ResIds.chargingLottie);
        if (view != null) {
            view.cancelAnimation();
        }
        LottieAnimationView view1 = (LottieAnimationView) findViewCached(ResIds.bannerLottie);
        if (view1 != null) {
            view1.cancelAnimation();
        }
        CountdownView view2 = (CountdownView) findViewCached(ResIds.countdownView);
        if (view2 != null) {
            view2.stop();
        }
        CoinTaskDialogs.INSTANCE.destroy();
        AdDialogHelper.INSTANCE.destroy();
        DialogHelper.INSTANCE.destroy();
        CoinDialogs.INSTANCE.destroy();
        // Each animator is cancelled and then nulled; for the shake sets, cancelling is the only
        // way their infinite repeat ends.
        AnimatorSet set = this.leftIconAnimator;
        if (set != null) {
            set.cancel();
        }
        this.leftIconAnimator = null;
        AnimatorSet set1 = this.rightIconAnimator;
        if (set1 != null) {
            set1.cancel();
        }
        this.rightIconAnimator = null;
        CountDownTimer timer = this.idleTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.idleTimer = null;
        AnimatorSet set2 = this.flightAnimator;
        if (set2 != null) {
            set2.cancel();
        }
        this.flightAnimator = null;
        ValueAnimator animator = this.counterAnimator;
        if (animator != null) {
            animator.cancel();
        }
        this.counterAnimator = null;
        // Clears and releases the ads channel that requestCoinData and showStepDialog use.
        Channels.getAdsChannel().clearCache();
        Channels.getAdsChannel()
                .release();
        // Pairs with the registerReceiver call in updateBalance. Unregistering a receiver that was
        // never registered throws IllegalArgumentException, so this relies on updateBalance having
        // run during onViewCreated.
        getHostActivity().unregisterReceiver(this.balanceReceiver);
    }

    @Override  // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with register in bindClicks, so events stop arriving once the views they would
        // update are gone.
        EventBus.getDefault().unregister(this);
        // Passing null removes every pending message and callback, which ends any icon flight
        // chain before its views are dropped.
        this.uiHandler.removeCallbacksAndMessages(null);
        // Cached views belong to the destroyed hierarchy; if they were kept, findViewCached would
        // return detached views after the view is recreated.
        clearViewCache();
    }

    @Override  // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // Saves the counter value so that animateCounter and updateBalance can continue from it
        // when the screen returns.
        AgreementActivity.Companion.setLastBalance(this.coinBalance);
        LottieAnimationView view = (LottieAnimationView) findViewCached(ResIds.chargingLottie);
        if (view != null) {
            view.pauseAnimation();
        }
        LottieAnimationView view1 = (LottieAnimationView) findViewCached(ResIds.bannerLottie);
        if (view1 != null) {
            view1.pauseAnimation();
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        LottieAnimationView view = (LottieAnimationView) findViewCached(ResIds.chargingLottie);
        int i = 1;
        // Resumes each Lottie view only when it is not already running; a missing view is skipped.
        if ((view != null && view.isAnimating() ? 1 : 0) == 0) {
            LottieAnimationView view1 = (LottieAnimationView) findViewCached(ResIds.chargingLottie);
            if (view1 != null) {
                view1.resumeAnimation();
            }
        }
        LottieAnimationView view1 = (LottieAnimationView) findViewCached(ResIds.bannerLottie);
        if ((view1 == null || !view1.isAnimating() ? 0 : i) == 0) {
            LottieAnimationView view2 = (LottieAnimationView) findViewCached(ResIds.bannerLottie);
            if (view2 != null) {
                view2.resumeAnimation();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUserDataUpdate(UserDataEvent userData) {
        // Delivered on the main thread. The coin count is passed on only when it equals exactly
        // 50, while the text refresh runs for every event.
        if (userData.getCoins() == 50) {
            AgreementActivity.Companion.setShown(userData.getCoins());
        }
        refreshTexts();
    }

    @Override  // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // initViews sets up labels, animators, the countdown and the battery receiver. bindClicks
        // then attaches listeners and the task observer, whose emissions call setStep on the
        // labels that initTextViews has just collected.
        initViews();
        bindClicks();
    }

    public final void trackPromoClick() {
        // Chooses one of three labels: the first when the home channel is showing, the second when
        // it can refresh, and the third otherwise. The mask 2044 keeps the first two arguments
        // explicit and defaults the rest.
        String s = Strings.decode(Channels.getHomeChannel()
                .isShowing() ?
                ""
                : Channels.getHomeChannel().canRefresh()
                ? "" : "");
        AnalyticsEventsKt.trackEvent$default(Strings.decode(""), s, null, null, null, null, null, null,
                null, null, null, 2044, null);
    }

    public final void openDialogTask() {
        AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, 131070, null);
        // The three Ref holders are passed to both callbacks of the keypad dialog, so a value
        // stored by one callback is seen by the other.
        Ref.DoubleRef doubleRef = new Ref.DoubleRef();
        Ref.ObjectRef<String> prefsStore = new Ref.ObjectRef<>();
        prefsStore.element = "";
        Ref.IntRef fileTable = new Ref.IntRef();
        // Reloads the dialog helper before showing the keypad. The keypad receives the step and
        // order last set by applyTaskInfo.
        CoinDialogs.INSTANCE.reload();
        CoinDialogs.INSTANCE.showKeypad(getHostActivity(),
                this.currentStep, this.reverseOrder,
                new SignRewardCallback(doubleRef, prefsStore, fileTable),
                new SignRewardDialogAction(fileTable, this, doubleRef, prefsStore));
    }

    public final AnimatorSet createShake(View view) {
        AnimatorSet set = new AnimatorSet();
        // Both animators target float properties named by Strings.decode. The first swings 0 to 10
        // and back once; the second swings 0 to -10 and back.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, Strings.decode(""),
                new float[]{0.0F, 10.0F, 0.0F});
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, Strings.decode(""),
                new float[]{0.0F, -10.0F, 0.0F});
        // Repeat mode 2 is REVERSE and count -1 is INFINITE, so after the first swing the second
        // one oscillates forever. The 1500 ms set duration applies to each child, and the set runs
        // until it is cancelled.
        animator1.setRepeatMode(2);
        animator1.setRepeatCount(-1);
        set.setDuration(1500L);
        set.playSequentially(animator, animator1);
        return set;
    }

    public final void sendStepMessage(int i) {
        // Uses a pooled message whose obj boxes the icon index that handleMessage unboxes.
        Message message = Message.obtain();
        message.what = this.MSG_STEP;
        message.obj = i;
        this.uiHandler.sendMessageDelayed(message, 100L);
    }

    public final void runStep(int i, int i1, Function0<Unit> callback) {
        // A zero second argument skips every dialog: the session is stopped and restarted when not
        // ready, and then the callback runs at once.
        if (i1 == 0) {
            AgreementActivity.Companion.stopSession();
            if (!AgreementActivity.Companion.isReady()) {
                AgreementActivity.Companion.startSession();
            }
            if (callback != null) {
                callback.invoke();
            }
            return;
        }
        // Holders shared between the amount updater and the reward-check callback of whichever
        // dialog is shown.
        Ref.DoubleRef doubleRef = new Ref.DoubleRef();
        Ref.ObjectRef<String> prefsStore = new Ref.ObjectRef<>();
        prefsStore.element = "";
        // Readiness decides the dialog: when not ready, the reward dialog with RewardCheckCallback
        // is shown; otherwise the countdown dialog with the Alt callbacks is shown. The two paths
        // differ only in their result handlers.
        if (!AgreementActivity.Companion.isReady()) {
            final class RewardCheckCallback
                    extends Lambda
                    implements Function0 {
                public RewardCheckCallback() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null, null,
                            null, null, null, null, null, 2046, null);
                    int[] is;
                    if (CountingTableVisitor.this.taskInfo != null) {
                        TaskStateHelper stateHelper = TaskStateHelper.INSTANCE;
                        TaskInfoEntity entity = CountingTableVisitor.this.taskInfo;
                        is = stateHelper.parseTasks(entity);
                    } else {
                        is = null;
                    }
                    Integer integer;
                    int intValue;
                    // Reads element 1 of the parsed task state; missing task info or a shorter
                    // array gives 0. A value of 1 applies the reward through
                    // SignTaskRewardApplier, and any other value refreshes through
                    // SignTaskRefreshAction.
                    if (is != null
                            && (integer = ArraysKt.getOrNull(is,
                            1)) != null) {
                        intValue = integer;
                    } else {
                        intValue = 0;
                    }
                    if (intValue == 1) {
                        Channels.getCoinChannel()
                                .requestSignRelation(Strings.decode(""), doubleRef.element,
                                        prefsStore.element, new SignTaskRewardApplier(CountingTableVisitor.this));
                    } else {
                        Channels.getCoinChannel()
                                .requestSignRelation(Strings.decode(""), doubleRef.element,
                                        prefsStore.element, new SignTaskRefreshAction(CountingTableVisitor.this));
                    }
                }
            }
            final class ShowIconsCallback
                    extends Lambda
                    implements Function0 {
                public ShowIconsCallback() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    // Resets the task state to 0 and starts the coin flight from the battery image
                    // to the coin text. It then runs the caller's continuation, if there is one.
                    TaskStateHelper.INSTANCE.setState(0);
                    CountingTableVisitor self = CountingTableVisitor.this;
                    self.updateFlightOffsets((ImageView) self.findViewCached(ResIds.batteryImage),
                            (TextView) CountingTableVisitor.this.findViewCached(ResIds.coinText),
                            (ConstraintLayout) CountingTableVisitor.this.findViewCached(ResIds.flyContainer));
                    Function0<Unit> next = callback;
                    if (next != null) {
                        next.invoke();
                    }
                }
            }
            AdDialogHelper.INSTANCE.showRewardDialog(getHostActivity(), i1,
                    new AmountUpdaterB(doubleRef, prefsStore), new RewardCheckCallback(), new ShowIconsCallback());
        } else {
            final class RewardCheckCallbackAlt
                    extends Lambda
                    implements Function0 {
                public RewardCheckCallbackAlt() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null, null,
                            null, null, null, null, null, 2046, null);
                    int[] is;
                    if (CountingTableVisitor.this.taskInfo != null) {
                        TaskStateHelper stateHelper = TaskStateHelper.INSTANCE;
                        TaskInfoEntity entity = CountingTableVisitor.this.taskInfo;
                        is = stateHelper.parseTasks(entity);
                    } else {
                        is = null;
                    }
                    Integer integer;
                    int intValue;
                    if (is != null
                            && (integer = ArraysKt.getOrNull(is,
                            1)) != null) {
                        intValue = integer;
                    } else {
                        intValue = 0;
                    }
                    // Same rule as the other branch: element 1 equal to 1 selects
                    // SignTaskHandlerAlt, and any other value selects SignTaskHandler.
                    if (intValue == 1) {
                        Channels.getCoinChannel()
                                .requestSignRelation(Strings.decode(""), doubleRef.element,
                                        prefsStore.element, new SignTaskHandlerAlt(CountingTableVisitor.this));
                    } else {
                        Channels.getCoinChannel()
                                .requestSignRelation(Strings.decode(""), doubleRef.element,
                                        prefsStore.element, new SignTaskHandler(CountingTableVisitor.this));
                    }
                }
            }
            final class ShowIconsCallbackAlt
                    extends Lambda
                    implements Function0 {
                public ShowIconsCallbackAlt() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    TaskStateHelper.INSTANCE.setState(0);
                    CountingTableVisitor self = CountingTableVisitor.this;
                    self.updateFlightOffsets((ImageView) self.findViewCached(ResIds.batteryImage),
                            (TextView) CountingTableVisitor.this.findViewCached(ResIds.coinText),
                            (ConstraintLayout) CountingTableVisitor.this.findViewCached(ResIds.flyContainer));
                    Function0<Unit> next = callback;
                    if (next != null) {
                        next.invoke();
                    }
                }
            }
            AdDialogHelper.INSTANCE.showCountdownDialog(getHostActivity(), i1, new AmountUpdaterC(doubleRef, prefsStore),
                    new RewardCheckCallbackAlt(), new ShowIconsCallbackAlt());
        }
    }

    @Override  // app.coin.ui.base.fragment.BaseFragment
    public void onFragmentReady(Bundle bundle) {
    }

    public final void initAnimators() {
        ImageView view = (ImageView) findViewCached(ResIds.signIconLeft);
        if (view != null) {
            this.leftIconAnimator = createShake(view);
        }
        ImageView view1 = (ImageView) findViewCached(ResIds.signIconRight);
        if (view1 != null) {
            this.rightIconAnimator = createShake(view1);
        }
        // Starting through post defers the shake until the panel's message queue runs, after the
        // current layout work. Without the panel nothing starts, although the animators are still
        // built.
        ViewGroup group = (ConstraintLayout) findViewCached(ResIds.signPanel);
        if (group != null) {
            group.post(() -> {
                AnimatorSet set = this.leftIconAnimator;
                if (set != null) {
                    set.start();
                }
                AnimatorSet set1 = this.rightIconAnimator;
                if (set1 != null) {
                    set1.start();
                }
            });
        }
    }

    public final void initTextViews() {
        TextView[] views = new TextView[6];
        TextView view = (TextView) findViewCached(ResIds.dayText1);
        views[0] = view;
        TextView view1 = (TextView) findViewCached(ResIds.dayText2);
        views[1] = view1;
        TextView view2 = (TextView) findViewCached(ResIds.dayText3);
        views[2] = view2;
        TextView view3 = (TextView) findViewCached(ResIds.dayText4);
        views[3] = view3;
        TextView view4 = (TextView) findViewCached(ResIds.dayText5);
        views[4] = view4;
        TextView view5 = (TextView) findViewCached(ResIds.dayText6);
        views[5] = view5;
        // Index i holds the label for day i + 1, which is the order setStep relies on.
        this.amountViews = CollectionsKt.arrayListOf(views);
    }

    public final void animateCounter() {
        // Picks the start value: coinBalance when it is non-zero, otherwise the saved last
        // balance. For example, coinBalance 0 with a saved 12.5 starts at 12.5, coinBalance 3
        // starts at 3 whatever was saved, and two zeros start at 0.
        float f = AgreementActivity.Companion.getLastBalance();
        float f1 = this.coinBalance;
        int i = 1;
        if ((f1 == 0.0F ? 1 : 0) != 0 && (f == 0.0F ? 1 : 0) != 0) {
            f = 0.0F;
        } else if ((this.coinBalance == 0.0F ? 1 : 0) == 0 || (f != 0.0F ? 0 : i) != 0) {
            f = this.coinBalance;
        }
        final class ProgressCallback
                extends Lambda
                implements Function1 {
            public ProgressCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onProgress((String) o);
                return Unit.INSTANCE;
            }

            public final void onProgress(String s) {
                // Each frame's formatted text becomes coinBalance, so the field always matches
                // what is displayed. At exactly 200, the target passed below, the gain row is
                // replaced by the status text; before that, the gain label shows the value with a
                // plus sign.
                CountingTableVisitor.this.coinBalance = AppUtils.parseFloatOrZero(s);
                if ((CountingTableVisitor.this.coinBalance == 200.0F ? 1 : 0) != 0) {
                    CountingTableVisitor.this.setCoinText(true,
                            Strings.decode(""));
                } else {
                    CountingTableVisitor.this.setCoinText(false, "");
                    TextView view = (TextView) CountingTableVisitor.this.findViewCached(ResIds.gainText);
                    if (view != null) {
                        view.setText("+" + s);
                    }
                }
            }
        }
        // Runs toward 200 over 1,000,000 ms, about 16.7 minutes, at a constant rate; starting from
        // 0, that is about 12 units per minute.
        animateValue(Float.valueOf(f), Float.valueOf(200.0F), 1000000L, new ProgressCallback());
    }

    public final void showWithdrawDialog() {
        // Returns without showing anything when the home channel refuses to open on this activity.
        if (!Channels.getHomeChannel()
                .canOpen(getHostActivity())) {
            return;
        }
        final class DialogCallback
                extends Lambda
                implements Function1 {
            public DialogCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                showWithdraw((Dialog) o);
                return Unit.INSTANCE;
            }

            /**
             * Missing withdraw data passes -1 for both the level id and the level.
             */
            public final void showWithdraw(Dialog dialog) {
                CountingTableVisitor self = CountingTableVisitor.this;
                WithdrawBean bean = AppCacheManager.INSTANCE.getWithdrawBean();
                int i = bean != null ? bean.getLevel_id() : -1;
                WithdrawBean bean1 = AppCacheManager.INSTANCE.getWithdrawBean();
                self.showStepDialog(dialog, i, bean1 != null ? bean1.getLevel() : -1, 0.3);
            }
        }
        // The loading dialog's callback receives the dialog and passes it, with the same 0.3, to
        // showStepDialog; the second action does nothing.
        Channels.getCoinChannel()
                .showLoadingDialog(getHostActivity(), 0.3, new DialogCallback(), NoOpAction.INSTANCE);
    }

    public final void addIconViews() {
        // Clearing first keeps both lists at six entries however often this method runs.
        this.iconResIds.clear();
        this.iconViews.clear();
        int i = 0;
        for (int i1 = 0; i1 < 6; i1++) {
            this.iconResIds.add(Integer.valueOf(DrawableIds.flyCoin));
        }
        int size = this.iconResIds.size();
        for (; i < size; i++) {
            // Each icon starts GONE (8) at a fixed size of 100 by 150 pixels. With no constraints,
            // ConstraintLayout places it at the container's origin, so the translations in flyIcon
            // act as positions within flyContainer. The container lookup is used without a null
            // check, so the container must exist.
            ImageView view = new ImageView(getContext());
            view.setImageResource(this.iconResIds.get(i).intValue());
            view.setVisibility(8);
            this.iconViews.add(view);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(100, 150);
            ((ConstraintLayout) findViewCached(ResIds.flyContainer)).addView(view, params);
        }
    }

    public final void stopIconAnimation() {
        ImageView view = (ImageView) findViewCached(ResIds.batteryImage);
        AnimationDrawable drawable = null;
        Drawable background;
        if (view != null) {
            background = view.getBackground();
        } else {
            background = null;
        }
        // Only an AnimationDrawable background is stopped; any other background, or a missing
        // view, is left as it is before the level drawable replaces it.
        if (background instanceof AnimationDrawable) {
            drawable = (AnimationDrawable) background;
        }
        if (drawable != null) {
            drawable.stop();
        }
        updateBatteryBackground();
    }

    public final void trackCoinShown() {
        // The label depends on whether the home channel is enabled; mask 2044 keeps the first two
        // arguments explicit.
        AnalyticsEventsKt.trackEvent$default(Strings.decode(""),
                Strings.decode(Channels.getHomeChannel()
                .isEnabled() ? "" : ""), null, null, null, null, null, null, null, null, null, 2044,
                null);
    }

    public final void showPopupTip() {
        // Returns without action while the companion reports that a popup is showing, and also
        // when the anchor view is missing.
        if (AgreementActivity.Companion.isShowing()) {
            return;
        }
        ImageView view = (ImageView) findViewCached(ResIds.chargeTipAnchor);
        if (view != null) {
            SlideFragment tip = new SlideFragment();
            tip.setTarget(view);
            tip.setDistance(200);
            tip.setDuration(20);
            tip.setRepeat(false);
            // onAction marks a pending refresh, logs an event and records that the tip was shown;
            // onDismiss clears the flag.
            tip.setOnStart(new DialogUtils.DialogListener() {
                @Override
                public void onDismiss() {
                    CountingTableVisitor.this.hasPendingRefresh = false;
                }

                @Override
                public void onAction() {
                    CountingTableVisitor.this.hasPendingRefresh = true;
                    AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null,
                            null, null, null, null, null, null, 2046, null);
                    AgreementActivity.Companion.markShown();
                }
            });
            SlideFragment coinDialogs = new SlideFragment();
            final class RefreshCallback
                    extends Lambda
                    implements Function0 {
                public RefreshCallback() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    CountingTableVisitor.this.hasPendingRefresh = false;
                    DecorationEvent controller = CountingTableVisitor.this.dialogController;
                    if (controller != null) {
                        controller.dismiss();
                    }
                }
            }
            // Closing the end page clears the flag and dismisses whichever controller is in the
            // field at the moment of closing.
            coinDialogs.setCloseCallback(new RefreshCallback());
            tip.setOnEnd(coinDialogs);
            DecorationEvent controller = tip.build();
            this.dialogController = controller;
            if (controller != null) {
                // A non-null first value requests coin data, and a non-null second value logs two
                // events; either path then dismisses the current controller. When both are null,
                // nothing happens.
                controller.setOnConfirm((given0, given1) -> {
                    DecorationEvent current;
                    if (given0 != null) {
                        requestCoinData();
                        current = this.dialogController;
                        if (current == null) {
                            return;
                        }
                    } else {
                        if (given1 == null) {
                            return;
                        }
                        AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
                        AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
                        current = this.dialogController;
                        if (current == null) {
                            return;
                        }
                    }
                    current.dismiss();
                });
            }
            DecorationEvent controller1 = this.dialogController;
            if (controller1 != null) {
                controller1.setOnCancel(() -> AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null));
            }
            // Shown only while attached to an activity; otherwise the controller stays stored in
            // the field but is never shown.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                DecorationEvent controller2 = this.dialogController;
                if (controller2 != null) {
                    controller2.show(activity);
                }
            }
        }
    }

    public final void showSignDialog() {
        AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, 131070, null);
        // Holders shared by the amount callback and the request action passed below.
        Ref.DoubleRef doubleRef = new Ref.DoubleRef();
        Ref.ObjectRef<String> prefsStore = new Ref.ObjectRef<>();
        prefsStore.element = "";
        DialogHelper.INSTANCE.getInstance();
        final class SignDialogCheck
                extends Lambda
                implements Function0 {
            public SignDialogCheck() {
                super(0);
            }

            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                // Launches the follow-up dialog only for a logged-in user whose companion flag is
                // false.
                if (Channels.getMineChannel()
                        .isLoggedIn() && !AgreementActivity.Companion.getFlag()) {
                    DialogLauncher.show$default(DialogLauncher.INSTANCE,
                            CountingTableVisitor.this.getHostActivity(), null, 2, null);
                }
            }
        }
        final class SignDialogNotify
                extends Lambda
                implements Function0 {
            public SignDialogNotify() {
                super(0);
            }

            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                // Starts the coin flight from the battery image to the coin text.
                CountingTableVisitor self = CountingTableVisitor.this;
                self.updateFlightOffsets((ImageView) self.findViewCached(ResIds.batteryImage),
                        (TextView) CountingTableVisitor.this.findViewCached(ResIds.coinText),
                        (ConstraintLayout) CountingTableVisitor.this.findViewCached(ResIds.flyContainer));
            }
        }
        // The mask 64 marks the seventh argument as defaulted, so the declared default is used in
        // place of the false passed there.
        DialogHelper.show$default(DialogHelper.INSTANCE,
                getHostActivity(),
                DialogState.SIGN_IN,
                new SignDialogCheck(), new SignAmountCallback(doubleRef, prefsStore),
                new SignTaskRequestAction(doubleRef, prefsStore), new SignDialogNotify(), false, 64, null);
    }

    public final void updateIconBackground() {
        ImageView view = (ImageView) findViewCached(ResIds.batteryImage);
        if (view != null) {
            // Sets the charging frame animation as the background and starts it; the second lookup
            // hits the cache. If the resource is not an AnimationDrawable, nothing starts.
            view.setBackgroundResource(DrawableIds.chargingAnimation);
        }
        ImageView view1 = (ImageView) findViewCached(ResIds.batteryImage);
        AnimationDrawable drawable = null;
        Drawable background;
        if (view1 != null) {
            background = view1.getBackground();
        } else {
            background = null;
        }
        if (background instanceof AnimationDrawable) {
            drawable = (AnimationDrawable) background;
        }
        if (drawable != null) {
            drawable.start();
        }
    }

    @Override  // app.coin.ui.base.fragment.BaseFragment
    public int getLayoutId() {
        return LayoutIds.chargingFragment;
    }

    public final void setStep(int i) {
        // Expects a step from 0 to 7. Step 7 is capped to 6 because only six labels exist, and the
        // first min(step, 6) labels all get the same text. For example, step 3 marks labels 0 to
        // 2, while step 7 marks all six and also swaps the panel background. A negative step marks
        // none.
        this.currentStep = i;
        int i1 = i == 7 ? 6 : i;
        for (int i2 = 0; i2 < i1; i2++) {
            ArrayList<TextView> list = this.amountViews;
            TextView view;
            if (list != null) {
                view = list.get(i2);
            } else {
                view = null;
            }
            if (view != null) {
                view.setText(Strings.decode(""));
            }
        }
        if (i == 7) {
            ViewGroup group = (ConstraintLayout) findViewCached(ResIds.signPanel);
            if (group != null) {
                group.setBackground(ContextCompat.getDrawable(getHostActivity(), DrawableIds.signPanelComplete));
            }
        }
    }

    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        // Only found views are cached. A miss returns null and is tried again on the next call, so
        // views added later are still found. Before onCreateView or after onDestroyView, getView
        // is null and the result is null.
        if (view == null) {
            View view1 = getView();
            if (view1 != null) {
                view = view1.findViewById(i);
                if (view != null) {
                    map.put(i, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override  // app.coin.ui.base.fragment.BaseFragment
    public void clearViewCache() {
        this.viewCache.clear();
    }

    public final void flyIcon(float f, float f1, float f2, float f3, ImageView view, boolean z) {
        if (view == null) {
            return;
        }
        // Makes the icon visible before building a quadratic curve from (f, f1) to (f2, f3); a
        // null view returns at once.
        view.setVisibility(0);
        Path path = new Path();
        path.moveTo(f, f1);
        // With z false, the control point sits halfway across at the start height: start (100,
        // 400) and end (300, 50) give control (200, 400). With z true, the control is (f + f2, (f1
        // + f3 - 50) / 2), which is (400, 200) for the same points.
        path.quadTo(z ? f + f2 : (f + f2) / 2, z ? (f1 + f3 - 50) / 2 : f1, f2, f3);
        PathMeasure measure = new PathMeasure(path, false);
        // The driver animates the distance along the path, from 0 to its full length, over 700 ms
        // at constant speed. The two 900 ms animators run 0.4 to 1 to 0 on two more properties
        // alongside it.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, measure.getLength());
        animator.setDuration(700L);
        animator.setInterpolator(new LinearInterpolator());
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, Strings.decode(""),
                new float[]{0.4F, 1.0F, 0.0F});
        animator2.setDuration(900L);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(view, Strings.decode(""),
                new float[]{0.4F, 1.0F, 0.0F});
        animator4.setDuration(900L);
        AnimatorSet set = new AnimatorSet();
        // The new set replaces flightAnimator, so only the most recent flight can be cancelled
        // through the field.
        this.flightAnimator = set;
        if (set != null) {
            AnimatorSet.Builder builder = set.play(animator4);
            if (builder != null) {
                AnimatorSet.Builder builder1 = builder.with(animator2);
                if (builder1 != null) {
                    builder1.with(animator);
                }
            }
        }
        AnimatorSet set1 = this.flightAnimator;
        if (set1 != null) {
            set1.start();
        }
        // Each frame maps the animated distance to a point on the path, using the shared tmpPos
        // buffer, and applies that point as the view's translation.
        animator.addUpdateListener(given0 -> {
            Object animatedValue = given0.getAnimatedValue();
            float floatValue = (Float) animatedValue;
            measure.getPosTan(floatValue, tmpPos, null);
            view.setTranslationX(tmpPos[0]);
            view.setTranslationY(tmpPos[1]);
            view.setAlpha(f2 / floatValue);
        });
        // The icon is handed to HideOnAnimationEndListener, which is attached to the path
        // animator's end.
        animator.addListener(new HideOnAnimationEndListener(view));
    }

    public final void requestAd(int i, int i1, double d, String s) {
        // Forwards its arguments unchanged to the mine channel and ignores the boolean result
        // through SignNoopBooleanAction.
        Channels.getMineChannel()
                .request(getContext(), i, i1, d, s, SignNoopBooleanAction.INSTANCE);
    }

    public final void runStepWithAd(int i, int i1,
            Function0<Unit> callback) {
        // A zero first argument skips the countdown and runs the continuation at once.
        if (i == 0) {
            if (callback != null) {
                callback.invoke();
            }
            return;
        }
        Ref.DoubleRef doubleRef = new Ref.DoubleRef();
        Ref.ObjectRef<String> prefsStore = new Ref.ObjectRef<>();
        prefsStore.element = "";
        final class StepCallback
                extends Lambda
                implements Function0 {
            public StepCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null, null,
                        null, null, null, null, null, 2046, null);
                int[] is;
                if (CountingTableVisitor.this.taskInfo != null) {
                    TaskStateHelper stateHelper = TaskStateHelper.INSTANCE;
                    TaskInfoEntity entity = CountingTableVisitor.this.taskInfo;
                    is = stateHelper.parseTasks(entity);
                } else {
                    is = null;
                }
                // Element 0 of the parsed state selects the handler. A value of 0, missing task
                // info or an empty array uses SignTaskTrackingHandler; any other value uses
                // SignRelationTaskHandler.
                int i2 = 0;
                if (is != null) {
                    Integer integer = ArraysKt.getOrNull(is,
                            0);
                    if (integer != null) {
                        i2 = integer;
                    }
                }
                if (i2 == 0) {
                    Channels.getCoinChannel()
                            .requestSignRelation(Strings.decode(""), doubleRef.element,
                            prefsStore.element, new SignTaskTrackingHandler(CountingTableVisitor.this));
                } else {
                    Channels.getCoinChannel()
                            .requestSignRelation(Strings.decode(""), doubleRef.element,
                            prefsStore.element, new SignRelationTaskHandler(CountingTableVisitor.this));
                }
            }
        }
        // NullSafeAction wraps the caller's continuation, which may be null, as the dialog's final
        // action.
        CoinTaskDialogs.INSTANCE.showCountdown(getHostActivity(), new AmountUpdater(doubleRef, prefsStore), new StepCallback(),
                new NullSafeAction(callback));
    }

    public final void showStepDialog(Dialog dialog, int i, int i1, double d) {
        // Nothing is shown when detached. DialogDismissCallback receives the loading dialog, this
        // fragment and the values passed in.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Channels.getAdsChannel()
                    .showDialog(activity, new DialogDismissCallback(dialog, this, i, i1, d));
        }
    }

    public final void updateFlightOffsets(View view, View view1, ViewGroup group) {
        // All three views are required; if any is null, the offsets and the chain are left
        // untouched.
        if (view == null) {
            return;
        }
        if (view1 == null) {
            return;
        }
        if (group == null) {
            return;
        }
        int[] iArr = new int[2];
        view.getLocationInWindow(iArr);
        int[] iArr2 = new int[2];
        view1.getLocationInWindow(iArr2);
        int[] iArr3 = new int[2];
        group.getLocationInWindow(iArr3);
        // Offsets are view centres relative to the group, shifted by fixed amounts. The end shift
        // of 50 and 75 is half the 100 by 150 icon, so an icon ends centred on its target.
        // Example: a 200 by 100 view at window (300, 800) in a group at (0, 200) gives start x 300
        // + 100 - 110 = 290 and y 600 + 50 - 120 = 530. Halves use integer division.
        this.startOffsetX = (iArr[0] - iArr3[0]) + (view.getWidth() / 2) - 110;
        this.startOffsetY = (iArr[1] - iArr3[1]) + (view.getHeight() / 2) - 120;
        this.endOffsetX = (iArr2[0] - iArr3[0]) + (view1.getWidth() / 2) - 50;
        this.endOffsetY = (iArr2[1] - iArr3[1]) + (view1.getHeight() / 2) - 75;
        // Sends index 0 without delay, which starts the chain that uiHandler continues.
        Message message = Message.obtain();
        message.what = this.MSG_STEP;
        message.obj = 0;
        this.uiHandler.sendMessage(message);
    }

    public final void applySignBean(SignRelationTaskBean signRelationTaskBean) {
        AgreementActivity.Companion.resetLast();
        int i = 0;
        // Takes the value of the first incentive item; a null bean, promotion or list, or an empty
        // list, yields 0.
        if (signRelationTaskBean != null) {
            SignPromotionBean promotion = signRelationTaskBean.getPromotion();
            if (promotion != null) {
                ArrayList<IncentContentsItemBean> incentContents = promotion.getIncentContents();
                if (incentContents != null) {
                    IncentContentsItemBean bean = CollectionsKt.getOrNull(incentContents,
                            0);
                    if (bean != null) {
                        i = bean.getValue();
                    }
                }
            }
        }
        Channels.getCoinChannel().setCountdownProgress(i);
        // After setting the progress, starts the coin flight.
        updateFlightOffsets((ImageView) findViewCached(ResIds.batteryImage),
                (TextView) findViewCached(ResIds.coinText),
                (ConstraintLayout) findViewCached(ResIds.flyContainer));
    }

    public final void applyTaskInfo(TaskInfoEntity entity) {
        this.taskInfo = entity;
        refreshTexts();
        // The parsed array is indexed directly, so it needs at least four elements. Element 2
        // equal to 0 sets reverseOrder, and element 3 becomes the step. refreshTexts has already
        // run by this point.
        int[] is = TaskStateHelper.INSTANCE.parseTasks(entity);
        this.reverseOrder = is[2] == 0;
        setStep(is[3]);
        int i = is[0];
        int i1 = is[1];
    }

    public final void animateValue(Number value, Number number1, long l,
            Function1<? super String, Unit> callback) {
        // Cancels any running counter first, so only one animator ever writes coinBalance.
        ValueAnimator animator = this.counterAnimator;
        if (animator != null) {
            animator.cancel();
        }
        this.counterAnimator = null;
        this.counterAnimator = ValueAnimator.ofFloat(value.floatValue(), number1.floatValue()).setDuration(l);
        // The format pattern is built from Strings.decode parts and ends with 'f', a float
        // conversion. The middle part depends on whether the target is a Float.
        String s = new StringBuilder().append(Strings.decode(""))
                .append(Strings.decode(number1 instanceof Float ? "" : "")).append('f').toString();
        ValueAnimator animator1 = this.counterAnimator;
        if (animator1 != null) {
            animator1.setInterpolator(new LinearInterpolator());
        }
        ValueAnimator animator2 = this.counterAnimator;
        if (animator2 != null) {
            animator2.addUpdateListener(given0 -> {
                Object animatedValue = given0.getAnimatedValue();
                // Only Float values are formatted. Locale.CHINA fixes the decimal separator to a
                // dot whatever the device locale, matching what parseFloatOrZero later reads back.
                // A null callback makes the frames silent.
                if (animatedValue instanceof Float && callback != null) {
                    String s1 = String.format(Locale.CHINA, s, Arrays.copyOf(new Object[]{animatedValue}, 1));
                    callback.invoke(s1);
                }
            });
        }
        ValueAnimator animator3 = this.counterAnimator;
        if (animator3 != null) {
            animator3.start();
        }
    }

    public final void setCoinText(boolean z, String s) {
        // True shows the status text and hides the gain row; false does the opposite.
        if (z) {
            TextView view = (TextView) findViewCached(ResIds.statusText);
            if (view != null) {
                view.setVisibility(0);
            }
            LinearLayout layout = (LinearLayout) findViewCached(ResIds.gainLayout);
            if (layout != null) {
                layout.setVisibility(8);
            }
        } else {
            TextView view = (TextView) findViewCached(ResIds.statusText);
            if (view != null) {
                view.setVisibility(8);
            }
            LinearLayout layout = (LinearLayout) findViewCached(ResIds.gainLayout);
            if (layout != null) {
                layout.setVisibility(0);
            }
        }
        // An empty string keeps the previous status text, so callers pass an empty string when
        // they only want to switch visibility.
        if (!TextUtils.isEmpty(s)) {
            TextView view = (TextView) findViewCached(ResIds.statusText);
            if (view != null) {
                view.setText(s);
            }
        }
    }

    public final void setBalanceText(boolean z, boolean z1) {
        // The percent label updates on every call, including repeat broadcasts.
        int i = BatteryHelper.getBatteryLevel(getContext());
        TextView view = (TextView) findViewCached(ResIds.batteryPercentText);
        if (view != null) {
            view.setText(i + "%");
        }
        // Without the force flag, an unchanged state returns here. updateBalance forces its first
        // call because isExpanded starts false, and the false-state layout would otherwise never
        // be applied.
        if (!z1 && this.isExpanded == z) {
            return;
        }
        this.isExpanded = z;
        ViewGroup group = (ConstraintLayout) findViewCached(ResIds.chargingLayout);
        if (z) {
            if (group != null) {
                group.setVisibility(0);
            }
            ImageView view1 = (LottieAnimationView) findViewCached(ResIds.chargingLottie);
            if (view1 != null) {
                view1.setVisibility(0);
            }
            ViewGroup group1 = (ConstraintLayout) findViewCached(ResIds.notChargingLayout);
            if (group1 != null) {
                group1.setVisibility(8);
            }
        } else {
            if (group != null) {
                group.setVisibility(8);
            }
            ImageView view1 = (LottieAnimationView) findViewCached(ResIds.chargingLottie);
            if (view1 != null) {
                view1.setVisibility(8);
            }
            ViewGroup group1 = (ConstraintLayout) findViewCached(ResIds.notChargingLayout);
            if (group1 != null) {
                group1.setVisibility(0);
            }
        }
        // The true state starts the charging frame animation and the counter. The false state
        // shows the level drawable, saves the counter value and cancels the counter.
        if (this.isExpanded) {
            updateIconBackground();
        } else {
            stopIconAnimation();
        }
        if (z) {
            animateCounter();
        } else {
            AgreementActivity.Companion.setLastBalance(this.coinBalance);
            ValueAnimator animator = this.counterAnimator;
            if (animator != null) {
                animator.cancel();
            }
            this.counterAnimator = null;
        }
    }

    public final void navigateCoinPage() {
        // Navigates with zero transitions, then overrides the pending transition on the host when
        // the context is an Activity; any other context skips that step.
        ARouter.getInstance()
                .build(Strings.decode("")).withTransition(0, 0).navigation();
        Context context = getContext();
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (activity != null) {
            activity.overridePendingTransition(0, 0);
        }
    }

    public final void requestCoinData() {
        // The loading dialog is shown only when attached, but the ad request uses getActivity
        // either way.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            new LoadingDialog(activity,
                    null, null, 6, null).show();
        }
        Channels.getAdsChannel()
                .requestRewardAd(getActivity(),
                new BaseOptions() {
            @Override
            public void onSuccess(String s, String s1) {
                super.onSuccess(s, s1);
                // On success, the counter stops and its value moves into pending, while the
                // visible balance resets to 0 and is saved. The counter then restarts from 0 when
                // the true state is showing; otherwise the status text appears.
                ValueAnimator animator = CountingTableVisitor.this.counterAnimator;
                if (animator != null) {
                    animator.cancel();
                }
                CountingTableVisitor.this.counterAnimator = null;
                Ref.FloatRef pending = new Ref.FloatRef();
                pending.element = CountingTableVisitor.this.coinBalance;
                CountingTableVisitor.this.coinBalance = 0.0F;
                AgreementActivity.Companion.setLastBalance(CountingTableVisitor.this.coinBalance);
                if (CountingTableVisitor.this.isExpanded) {
                    CountingTableVisitor.this.animateCounter();
                } else {
                    CountingTableVisitor.this.setCoinText(true,
                            Strings.decode(""));
                }
                float f = pending.element;
                ICoinChannel channel;
                Activity activity;
                DialogState scene;
                Function0 callback1;
                Function0 callback2;
                // A positive pending value is raised to at least 1, so 0.4 becomes 1 and 3.2 stays
                // 3.2; it then goes to CoinTaskAction. A zero value requires the home channel to
                // open and instead passes the two result strings to CoinRewardAction. Mask 4
                // defaults the third argument.
                if (f > 0.0F) {
                    if (f < 1.0F) {
                        pending.element = 1.0F;
                    }
                    channel = Channels.getCoinChannel();
                    activity = CountingTableVisitor.this.getHostActivity();
                    scene = DialogState.CHARGING;
                    callback1 = new CoinTaskAction(pending);
                    callback2 = new SignViewAction(CountingTableVisitor.this);
                } else {
                    if (!Channels.getHomeChannel()
                            .canOpen(CountingTableVisitor.this.getHostActivity())) {
                        return;
                    }
                    channel = Channels.getCoinChannel();
                    activity = CountingTableVisitor.this.getHostActivity();
                    scene = DialogState.CHARGING;
                    callback1 = new CoinRewardAction(s, s1);
                    callback2 = new ViewRefresher(CountingTableVisitor.this);
                }
                ICoinChannel.DefaultImpls.showCountdown(channel, activity, scene, null,
                        callback1, callback2, 4, null);
            }
        });
    }

    @Override  // app.coin.ui.base.fragment.BaseFragment
    public void onLazyLoad() {
        super.onLazyLoad();
        // Asks the view model for home info, whose task info reaches applyTaskInfo through the
        // observer set in bindClicks, and then starts the sign dialog chain.
        getViewModel().loadHomeInfo();
        loadSignState();
    }

    public final void refreshPendingDialogs() {
        // Logs one event for each tip whose start action has fired and which has not been
        // dismissed since.
        if (this.hasPendingRefresh) {
            AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
        }
        if (this.counterActive) {
            AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
        }
    }

    public final void showTaskPopup() {
        // Follows the same steps as showPopupTip, but with the idle anchor and the counterActive
        // flag; here the result of build is used without a null check.
        if (AgreementActivity.Companion.isShowing()) {
            return;
        }
        ImageView view = (ImageView) findViewCached(ResIds.idleTipAnchor);
        if (view != null) {
            SlideInPage tip = new SlideInPage();
            tip.setTarget(view);
            tip.setDistance(200);
            tip.setDuration(20);
            tip.setRepeat(false);
            tip.setOnStart(new DialogUtils.DialogListener() {
                @Override
                public void onDismiss() {
                    CountingTableVisitor.this.counterActive = false;
                }

                @Override
                public void onAction() {
                    CountingTableVisitor.this.counterActive = true;
                    AgreementActivity.Companion.markShown();
                }
            });
            tip.setOnEnd(new SlideInPage());
            DecorationEvent controller = tip.build();
            // A non-null first value requests coin data and then dismisses, a non-null second
            // value only dismisses, and two nulls do nothing.
            controller.setOnConfirm((given0, given1) -> {
                if (given0 != null) {
                    requestCoinData();
                } else if (given1 == null) {
                    return;
                }
                controller.dismiss();
            });
            FragmentActivity activity = getActivity();
            if (activity != null) {
                controller.show(activity);
            }
        }
    }

    public final void bindClicks() {
        // Registration pairs with unregister in onDestroyView. EventBus throws if the same
        // subscriber registers twice, so this must run once per view creation.
        EventBus.getDefault().register(this);
        ImageView view = (ImageView) findViewCached(ResIds.signIconLeft);
        if (view != null) {
            // Nine views route to onClick; any that are missing are skipped.
            view.setOnClickListener(this);
        }
        ImageView view1 = (ImageView) findViewCached(ResIds.signIconRight);
        if (view1 != null) {
            view1.setOnClickListener(this);
        }
        ViewGroup group = (ConstraintLayout) findViewCached(ResIds.taskDialogEntry);
        if (group != null) {
            group.setOnClickListener(this);
        }
        ViewGroup group1 = (ConstraintLayout) findViewCached(ResIds.coinPageEntry);
        if (group1 != null) {
            group1.setOnClickListener(this);
        }
        View view2 = (CountdownView) findViewCached(ResIds.countdownView);
        if (view2 != null) {
            view2.setOnClickListener(this);
        }
        ViewGroup group2 = (ConstraintLayout) findViewCached(ResIds.tabTwoEntry);
        if (group2 != null) {
            group2.setOnClickListener(this);
        }
        ViewGroup group3 = (ConstraintLayout) findViewCached(ResIds.withdrawEntry);
        if (group3 != null) {
            group3.setOnClickListener(this);
        }
        ViewGroup group4 = (ConstraintLayout) findViewCached(ResIds.chargingLayout);
        if (group4 != null) {
            group4.setOnClickListener(this);
        }
        ViewGroup group5 = (ConstraintLayout) findViewCached(ResIds.notChargingLayout);
        if (group5 != null) {
            group5.setOnClickListener(this);
        }
        final class TaskCallback
                extends Lambda
                implements Function1 {
            public TaskCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onTask((TaskInfoEntity) o);
                return Unit.INSTANCE;
            }

            public final void onTask(TaskInfoEntity entity) {
                CountingTableVisitor self = CountingTableVisitor.this;
                self.applyTaskInfo(entity);
            }
        }
        // Each emitted TaskInfoEntity is passed to applyTaskInfo.
        LiveDataKt.observe(this, getViewModel().getTaskInfo(),
                new TaskCallback());
    }

    public final void updateBalance() {
        // Restores coinBalance from the saved value. A value of 0 shows the status text; otherwise
        // the gain label shows the value with a plus sign.
        float f = this.coinBalance = AgreementActivity.Companion.getLastBalance();
        boolean z = true;
        Integer integer = null;
        if ((f == 0.0F ? 1 : 0) != 0) {
            setCoinText(true, Strings.decode(""));
        } else {
            setCoinText(false, "");
            TextView view = (TextView) findViewCached(ResIds.gainText);
            if (view != null) {
                view.setText("+" + this.coinBalance);
            }
        }
        IntentFilter filter = new IntentFilter(Strings.decode(""));
        // Besides registering the receiver, registerReceiver returns the current sticky broadcast
        // for the filter, or null. Its extra is read the same way onReceive reads it, with 2 or 5
        // giving true.
        Intent intent = getHostActivity().registerReceiver(this.balanceReceiver, filter);
        if (intent != null) {
            integer = intent.getIntExtra(Strings.decode(""), -1);
        }
        if ((integer == null || integer.intValue() != 2) && (integer == null || integer.intValue() != 5)) {
            z = false;
        }
        ImageView view2 = (ImageView) findViewCached(ResIds.batteryImage);
        if (view2 != null) {
            boolean z1 = z;
            // Posted on the battery image so the forced update runs after the current layout work.
            view2.post(() -> setBalanceText(z1, true));
        }
    }

    public final void updateProgress() {
        int i = AppCacheManager.INSTANCE.getProgressPercent();
        ProgressBar bar = (ProgressBar) findViewCached(ResIds.withdrawProgress);
        if (bar != null) {
            bar.setProgress(i);
        }
        // The thumb position is the percent applied to the measured bar width: 40 percent of 500
        // pixels gives 200. Before the bar is measured its width is 0, so the target is 0. This
        // second lookup is used without a null check.
        float f = (float) i * ((ProgressBar) findViewCached(ResIds.withdrawProgress)).getMeasuredWidth() / 100;
        ObjectAnimator animator = this.progressAnimator;
        if (animator != null) {
            animator.cancel();
        }
        TextView view = (TextView) findViewCached(ResIds.progressPercentText);
        if (view != null) {
            view.setText(i + "%");
        }
        Button button = (Button) findViewCached(ResIds.progressThumb);
        if (button != null) {
            // With a single value, the animator starts from the property's current value, so the
            // thumb slides from wherever it is.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(button, Strings.decode(""),
                    new float[]{f});
            this.progressAnimator = animator1;
            if (animator1 != null) {
                animator1.start();
            }
        }
    }

    public final void updateBatteryBackground() {
        int i = BatteryHelper.getBatteryLevel(getContext());
        int i1 = 1;
        ImageView view;
        int i2;
        // Levels 0 to 40 use batteryLow, and 41 to 60 use medium because 40 is caught above.
        // Levels 61 to 80 use high, and 81 to 99 use very high. 100, negative values and anything
        // higher fall to batteryFull. A missing image returns without change.
        if (i >= 0 && i < 41) {
            view = (ImageView) findViewCached(ResIds.batteryImage);
            if (view == null) {
                return;
            }
            i2 = DrawableIds.batteryLow;
        } else if (40 <= i && i < 61) {
            view = (ImageView) findViewCached(ResIds.batteryImage);
            if (view == null) {
                return;
            }
            i2 = DrawableIds.batteryMedium;
        } else if (60 <= i && i < 81) {
            view = (ImageView) findViewCached(ResIds.batteryImage);
            if (view == null) {
                return;
            }
            i2 = DrawableIds.batteryHigh;
        } else {
            int i3 = 80 > i || i >= 100 ? 0 : i1;
            view = (ImageView) findViewCached(ResIds.batteryImage);
            if (i3 != 0) {
                if (view == null) {
                    return;
                }
                i2 = DrawableIds.batteryVeryHigh;
            } else {
                if (view == null) {
                    return;
                }
                i2 = DrawableIds.batteryFull;
            }
        }
        view.setBackgroundResource(i2);
    }

    public final void resetFlight() {
        addIconViews();
    }

    public final void onStepTapped() {
        // Shows the charge tip when the true battery state is showing, and the idle task tip
        // otherwise.
        if (this.isExpanded) {
            showPopupTip();
        } else {
            showTaskPopup();
        }
    }

    public final void initViews() {
        // Order matters: labels and animators come first, then the icon views and the countdown,
        // and finally updateBalance, which registers the receiver and schedules the first layout
        // switch.
        initTextViews();
        initAnimators();
        resetFlight();
        // milliseconds left until the next full hour
        long l = 3600000;
        // Aligned to multiples of 3,600,000 ms since the epoch: at 14:37:20 on that grid, 22 min
        // 40 s remain, which is 1,360,000 ms.
        long l1 = l - (System.currentTimeMillis() % l);
        CountdownView view = (CountdownView) findViewCached(ResIds.countdownView);
        if (view != null) {
            // When the countdown ends, it restarts with the time left to the next full hour, so it
            // runs continuously.
            view.setOnCountdownEndListener(given0 -> {
                long period = 3600000;
                long remaining = period - System.currentTimeMillis() % period;
                CountdownView countdown = (CountdownView) findViewCached(ResIds.countdownView);
                if (countdown != null) {
                    countdown.start(remaining);
                }
            });
        }
        CountdownView view1 = (CountdownView) findViewCached(ResIds.countdownView);
        if (view1 != null) {
            view1.start(l1);
        }
        updateBalance();
    }

    public final void loadSignState() {
        // rewardFlag is 1 when the home channel is enabled; i1 is 1 when the channel is showing or
        // can refresh.
        int rewardFlag = Channels.getHomeChannel().isEnabled() ? 1 : 0;
        boolean z = Channels.getHomeChannel().isShowing();
        int i1 = 1;
        if (!z && !Channels.getHomeChannel().canRefresh()) {
            i1 = 0;
        }
        trackCoinShown();
        TaskStateHelper.INSTANCE.setState(i1);
        // i1 is reassigned above, so this unchanging copy is what the local class captures.
        int stepFlag = i1;
        final class SignStateCallback
                extends Lambda
                implements Function0 {
            public SignStateCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                CountingTableVisitor.this.trackPromoClick();
                CountingTableVisitor self = CountingTableVisitor.this;
                // The second step runs only from the first dialog's continuation. When stepFlag is
                // 0, runStep resets the session and calls AdShowAction directly.
                self.runStep(rewardFlag, stepFlag, new AdShowAction(self));
            }
        }
        // With rewardFlag 0 the continuation runs immediately, so only the dialog from runStep can
        // appear.
        runStepWithAd(rewardFlag, i1, new SignStateCallback());
    }

    public final HomeViewModel getViewModel() {
        // The first call builds the view model through the factory, which calls requireContext.
        return (HomeViewModel) this.pendingItemVm.getValue();
    }

    public final void refreshTexts() {
        TextView view = (TextView) findViewCached(ResIds.coinText);
        if (view != null) {
            // The coin count sits between a prefix and a suffix from Strings.decode, and the money
            // value gets a suffix. Both are read from the shared UserDataEvent.current before the
            // withdraw progress is refreshed.
            view.setText(Strings.decode("")
                    + UserDataEvent.current.getCoins()
                    + Strings.decode(""));
        }
        TextView view1 = (TextView) findViewCached(ResIds.balanceText);
        if (view1 != null) {
            view1.setText(UserDataEvent.current.getMoney()
                    + Strings.decode(""));
        }
        updateProgress();
    }
}
