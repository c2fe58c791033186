/*
 * Hosts a four-tab home screen whose pages are swapped by a FragmentSwitcher and mirrored in a
 * TabBarView, with the tab chosen by taps, by launch intents or by a pending tab held by the
 * external channel. Three local broadcast actions drive a small state machine: one stamps
 * lastRefreshTime, another may schedule a delayed handler message once the configured delay has
 * passed, and that message routes to another screen and sets needsRefresh, which onResume later
 * consumes. EventBus events trigger home and task info refreshes. Registrations made in onCreate
 * are undone in onDestroy, which also drops queued handler messages.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.weldeza.bridge.home.IHomeChannel;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sdk.oaid.Sdk;

import com.common.base.config.RewardConfig;
import com.common.base.module.AppStateChecker;
import com.common.base.module.ColorResIds;
import com.common.base.module.DrawableIds;
import com.common.base.module.RefreshableFragment;
import com.common.base.module.StringResIds;
import com.common.base.module.ViewResIds;
import com.common.base.module.helper.AppCacheManager;
import com.common.base.module.helper.HomeInfoRefresher;
import app.ui.base2.SecureActivity;
import app.core.main.res.decoration.tab.FragmentSwitcher;
import com.common.base.util.StringDecoder;
import app.toast.util.ToastUtils;
import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import app.activity.ActivityStackManager;
import app.core.options.BoolOption;
import app.core.options.OptionsHolder;
import com.weldeza.bridge.coin.UserInfo;
import com.common.manager.user.UserInfoStore;

@Route(path = "/home/HomeAct")
public final class HomeActivity extends SecureActivity implements TabBarView.OnTabSelectedListener {

    /**
     * Bundle keys from which handleIntent reads the main tab, sub-tab and default tab.
     */
    public static final String EXTRA_TAB = StringDecoder.decode("");
    public static final String EXTRA_SUB_TAB = StringDecoder.decode("");
    public static final String EXTRA_DEFAULT_TAB = StringDecoder.decode("");
    /**
     * Assigned in initTabs; every read checks for null and throws the uninitialized-property
     * exception, so no method using it may run before onCreate.
     */
    public FragmentSwitcher pagerAdapter;
    public TabBarView tabLayout;
    /**
     * Wall-clock millis of the last first-action broadcast; stays 0 until that broadcast arrives.
     */
    public long lastRefreshTime;
    /**
     * Set by the handler's message and cleared by onResume once it opens the home channel.
     */
    public boolean needsRefresh;
    /**
     * Hears only the three actions added in registerReceivers, and only through the local
     * broadcast bus.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent != null ? intent.getAction() : null;
            if (action != null) {
                // Switching on hashCode narrows the branch, and each case still checks equals
                // because different strings can share a hash.
                switch (action.hashCode()) {
                    case 1357129580:
                        if (action.equals(StringDecoder.decode(""))) {
                            // Mask 2046 (binary 11111111110) marks ten parameters as defaulted, so
                            // only the event name passed first is used; the same holds at every
                            // call with 2046.
                            AnalyticsEventsKt.trackEvent$default(StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
                            EventBus.getDefault().post(new BoolOption(false));
                            // Stamps the time the second action compares against, and drops any
                            // message that action queued so it will not fire now.
                            lastRefreshTime = System.currentTimeMillis();
                            handler.removeCallbacksAndMessages(null);
                            return;
                        }
                        break;
                    case -587493109:
                        if (action.equals(StringDecoder.decode(""))) {
                            AnalyticsEventsKt.trackEvent$default(StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
                            EventBus.getDefault().post(new BoolOption(true));
                            // Clearing first keeps at most one 0x10003 message queued when this
                            // action repeats.
                            handler.removeCallbacksAndMessages(null);
                            // A message is queued only if at least delay ms have passed since
                            // lastRefreshTime. Example: stamped at 10000, now 16000, delay 5000
                            // gives a gap of 6000 ≥ 5000, so it is queued for 100 ms later; at
                            // 13000 the gap is 3000 and nothing is queued. If never stamped,
                            // lastRefreshTime is 0 and the gap is the full clock value.
                            long delay = RewardConfig.INSTANCE.getDelay();
                            if (System.currentTimeMillis() - lastRefreshTime >= delay) {
                                handler.sendEmptyMessageDelayed(0x10003, 100L);
                                return;
                            }
                            return;
                        }
                        break;
                    case -1820010083:
                        if (action.equals(StringDecoder.decode(""))) {
                            // Refreshes only when the stack manager reports this activity as
                            // current, and only if the shown fragment implements
                            // RefreshableFragment; other fragments are left as they are.
                            if (ActivityStackManager.Companion.getInstance().getCurrentActivity() instanceof HomeActivity) {
                                FragmentSwitcher adapter = pagerAdapter;
                                if (adapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                                    throw null;
                                }
                                Fragment current = adapter.getCurrentFragment();
                                RefreshableFragment refreshable = current instanceof RefreshableFragment ? (RefreshableFragment) current : null;
                                if (refreshable != null) {
                                    refreshable.refresh();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        break;
                }
            }
        }
    };

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread wherever the message was
     * sent from; only what 0x10003 is acted on.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
            if (message.what == 0x10003) {
                // canRefresh false is read as loading; ads reload only for a user who is not
                // logged in while the home channel can refresh, the same pair of checks onResume
                // uses.
                boolean isLoading = !Channels.getHomeChannel().canRefresh();
                if (!Channels.getMineChannel().isLoggedIn() && !isLoading) {
                    Channels.getAdsChannel().reloadInsertAds();
                }
                // Left set for onResume, which opens the home channel on return to this activity
                // when the same conditions hold.
                needsRefresh = true;
                ActivityStackManager.Companion.getInstance().setReturnedFromBackground(true);
                AnalyticsEventsKt.trackEvent$default(StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
                // Navigates with a boolean extra set to true and a 0,0 transition, so the target
                // screen appears without animation.
                ARouter.getInstance().build(StringDecoder.decode("")).withBoolean(StringDecoder.decode(""), true).withTransition(0, 0).navigation();
            }
        }
    };

    static {
        new Companion(null);
    }

    public HomeActivity() {
        // The map is created but never stored
        new LinkedHashMap<>();
    }

    /**
     * Must run after setContentView because it looks up the tab bar in the inflated layout; if the
     * bar is not found, items and listener are skipped but the switcher is still built.
     */
    public final void initTabs() {
        tabLayout = (TabBarView) this.findViewById(ViewResIds.resIdTabLayout);
        TabBarView tabLayout = this.tabLayout;
        if (tabLayout != null) {
            // Four items, matching the switcher's page count of 4; the third uses the same
            // drawable for idle and active.
            tabLayout.setItems(new TabBarView.TabItem[] {
                    new TabBarView.TabItem(DrawableIds.drawableResHomeIdle, DrawableIds.drawableResHomeActive, ColorResIds.colorResInactive, ColorResIds.colorResActive),
                    new TabBarView.TabItem(DrawableIds.drawableResSecondIdle, DrawableIds.drawableResSecondActive, ColorResIds.colorResInactive, ColorResIds.colorResActive),
                    new TabBarView.TabItem(DrawableIds.drawableResMidActive, DrawableIds.drawableResMidActive, ColorResIds.colorResInactive, ColorResIds.colorResActive),
                    new TabBarView.TabItem(DrawableIds.drawableResMineIdle, DrawableIds.drawableResMineActive, ColorResIds.colorResInactive, ColorResIds.colorResActive)
            });
        }
        pagerAdapter = new FragmentSwitcher(this, ViewResIds.resIdContainer, 4);
        FragmentSwitcher currentViewPager = pagerAdapter;
        if (currentViewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        currentViewPager.setFragmentFactory(HomeFragmentFactory.INSTANCE);
        // A pending tab from the external channel wins over the default tab 0, and the channel's
        // refresh is called after it is used.
        if (Channels.getExternalChannel().getPendingTab() != -1) {
            currentViewPager = pagerAdapter;
            if (currentViewPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            currentViewPager.onTabSelected(Channels.getExternalChannel().getPendingTab());
            Channels.getExternalChannel().refresh();
        } else {
            currentViewPager = pagerAdapter;
            if (currentViewPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            currentViewPager.onTabSelected(0);
        }
        // The listener is attached after the initial selection, so that selection goes straight to
        // the switcher rather than through this activity's onTabSelected and its tab-3 ad load.
        if (tabLayout != null) {
            tabLayout.setSelectedTabListener(this);
        }
        if (tabLayout != null) {
            // Syncs the tab bar highlight to whichever index the switcher ended on.
            tabLayout.setCurrentItem(currentViewPager.currentIndex);
        }
    }

    /**
     * A null bundle or missing key gives tab -1, which navigateTo ignores; the other two fall back
     * to -1 and 16.
     */
    public final void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        navigateTo(extras != null ? extras.getInt(EXTRA_TAB, -1) : -1, extras != null ? extras.getInt(EXTRA_SUB_TAB, -1) : -1, extras != null ? extras.getInt(EXTRA_DEFAULT_TAB, 16) : 16);
    }

    // Bit 2 of mask falls back to subTab -1, bit 4 to defaultTab 16
    public static void navigateTo$default(HomeActivity activity, int tab, int subTab, int defaultTab, int mask, Object obj) {
        activity.navigateTo(tab, (mask & 2) != 0 ? -1 : subTab, (mask & 4) != 0 ? 16 : defaultTab);
    }

    public final void navigateTo(int tab, int subTab, int defaultTab) {
        int mainTab;
        // Only tabs 0 to 3 map to a page; any other value, such as the -1 default, leaves the
        // screen unchanged.
        switch (tab) {
            case 0:
                mainTab = 0;
                break;
            case 1:
                mainTab = 1;
                break;
            case 2:
                mainTab = 2;
                break;
            case 3:
                mainTab = 3;
                break;
            default:
                mainTab = -1;
                break;
        }
        if (mainTab == -1) {
            return;
        }
        TabBarView tabLayout = this.tabLayout;
        // With no tab bar, isSameTab is false, so the switcher still changes page and only the
        // highlight sync is skipped.
        boolean isSameTab = tabLayout != null ? tabLayout.getCurrentItem() == mainTab : false;
        if (isSameTab) {
            return;
        }
        FragmentSwitcher currentViewPager = pagerAdapter;
        if (currentViewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        currentViewPager.onTabSelected(mainTab);
        TabBarView tabLayout2 = this.tabLayout;
        if (tabLayout2 != null) {
            tabLayout2.setCurrentItem(mainTab);
        }
    }

    /**
     * Registered on LocalBroadcastManager, so only broadcasts sent through it inside this process
     * reach the receiver; onDestroy unregisters it.
     */
    public final void registerReceivers() {
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        instance.registerReceiver(receiver, filter);
    }

    @Override
    public void onTabSelected(int index) {
        if (index == 3) {
            Channels.getAdsChannel().loadInsertAds(this, null);
        }
        FragmentSwitcher currentViewPager = pagerAdapter;
        if (currentViewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        currentViewPager.onTabSelected(index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshHomeInfo(OptionsHolder optionsHolder) {
        Intrinsics.checkNotNullParameter(optionsHolder, StringDecoder.decode(""));
        HomeInfoRefresher.INSTANCE.refresh(UserInfoStore.INSTANCE.get());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshUserData(UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, StringDecoder.decode(""));
        IHomeChannel.HomeChannelDefaults.fetchTaskInfo(Channels.getHomeChannel(), null, 1, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView precedes initTabs so its view lookup finds the tab bar, and receiver
        // registration follows initTabs because the receiver's third action reads pagerAdapter.
        super.onCreate(savedInstanceState);
        this.setContentView(AppStateChecker.layoutHome);
        this.initTabs();
        // Resets the flag that the handler sets before its navigation.
        ActivityStackManager.Companion.getInstance().setReturnedFromBackground(false);
        EventBus.getDefault().register(this);
        registerReceivers();
        AppCacheManager.INSTANCE.attach(this);
        AnalyticsEventsKt.trackEvent$default(StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so handleIntent and later reads see it
        // rather than the launching one.
        setIntent(intent);
        Intent currentIntent = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(currentIntent, StringDecoder.decode(""));
        handleIntent(currentIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mask 6 sets bits 2 and 4, so subTab becomes -1 and defaultTab 16 whatever is passed; a
        // pending tab 2 while tab 0 shows switches to 2.
        if (Channels.getExternalChannel().getPendingTab() != -1) {
            navigateTo$default(this, Channels.getExternalChannel().getPendingTab(), 0, 0, 6, null);
            Channels.getExternalChannel().refresh();
        }
        boolean isLoading = !Channels.getHomeChannel().canRefresh();
        boolean isLoggedIn = Channels.getMineChannel().isLoggedIn();
        // Consumes needsRefresh once; if the user is logged in or the home channel cannot refresh,
        // the flag stays set for a later resume.
        if (needsRefresh && !isLoggedIn && !isLoading) {
            needsRefresh = false;
            Channels.getHomeChannel().open(this, null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, StringDecoder.decode(""));
        // The null entry is written after super fills the bundle, so it replaces any value super
        // stored under the same key.
        super.onSaveInstanceState(outState);
        outState.putParcelable(StringDecoder.decode(""), null);
    }

    @Override
    public void onStart() {
        // Runs on every start, restarting the SDK in shutdown, initialize, resume order.
        super.onStart();
        Sdk.shutdown();
        Sdk.initialize();
        Sdk.resume();
    }

    @Override
    public void onDestroy() {
        // Dropping queued messages keeps a pending 0x10003 from navigating after the activity is
        // gone, since the anonymous handler holds this activity.
        super.onDestroy();
        Channels.getAdsChannel().destroyInsertAds();
        Channels.getCoinChannel().destroy();
        Channels.getAdsChannel().release();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        AppCacheManager.INSTANCE.detach(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        final class ExitTipAction extends Lambda implements Function0 {
            public ExitTipAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                ToastUtils.show(HomeActivity.this, StringResIds.backPressTip, 0);
                return Unit.INSTANCE;
            }
        }
        ActivityStackManager.throttle$default(ActivityStackManager.Companion.getInstance(), 0L, new ExitTipAction(), 1, null);
    }

    // Companion object without members
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
