/*
 * Hosts pages that are switched through a tab bar. onCreate builds the pager and tab bar through a
 * TabProvider, then records an analytics event describing the splash channel state. Tab taps
 * arrive at onTabSelected, and new intents are read for a navigation id that navigate uses to move
 * both the pager and the tab bar. These paths share the pager, tab bar and provider fields, so
 * initTabs has to run before any tab selection or navigation. The tab bar may be missing from the
 * layout, and each path checks it for null.
 */
package app.resources.ids;

import android.content.Intent;
import android.os.Bundle;

import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import app.activity.ActivityStackManager;
import app.bridge.Strings;
import app.makemoney.init.SpConfig;
import app.toast.util.ToastUtils;
import app.core.main.res.decoration.tab.FragmentSwitcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import sdk.oaid.Sdk;
import app.ui.TabBarView;

/**
 * Activity hosting pages that are switched through a tab bar.
 */
public abstract class BaseActivity extends app.core.main.ui.base.BaseActivity
    implements TabBarView.OnTabSelectedListener {

    public FragmentSwitcher pager;
    public TabBarView tabBar;
    public TabProvider tabProvider;

    public TabProvider getTabProvider() {
        return tabProvider;
    }

    /**
     * Instead of calling super, a back press hands a hint-showing callback to the stack manager's
     * throttle, so the default back handling does not run here.
     */
    @Override
    public void onBackPressed() {
        final class BackPressedCallback extends Lambda implements Function0 {
            public BackPressedCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                showBackPressedHint();
                return Unit.INSTANCE;
            }

            public final void showBackPressedHint() {
                ToastUtils.show(BaseActivity.this, StringIds.backPressedHint, 0);
            }
        }
        Function0 callback = new BackPressedCallback();
        ActivityStackManager.throttle$default(ActivityStackManager.getInstance(), 0L, callback, 1, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before initTabs because initTabs looks up the pager container and the
        // tab bar view inside it.
        setContentView(ResourceIds.mainLayout);

        initTabs();

        AppSettings.instance.setFlag(false);

        // The branches are checked in order: first launch wins, then the stored not-first-launch
        // flag, then whether login is required.
        String isShowing = Strings.decode(Channels.getSplashChannel().isFirstLaunch() ? ""
            : SpConfig.INSTANCE.isNotFirstLaunch() ? ""
            : !Channels.getSplashChannel().isLoginRequired() ? "" : "");

        String isReady;
        // A ready splash channel gives one value and a disabled one leaves the value null; an
        // enabled channel that is not ready gives the other value.
        if (Channels.getSplashChannel().isReady()) {
            isReady = Strings.decode("");
        } else if (!Channels.getSplashChannel().isEnabled()) {
            isReady = null;
        } else {
            isReady = Strings.decode("");
        }

        AnalyticsEventsKt.trackEvent$default(
            Strings.decode(""),
            isShowing,
            null,
            isReady,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            2036,
            null
        );
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first so that getIntent returns the new intent rather than the one that
        // started the activity.
        setIntent(intent);
        Intent newIntent = getIntent();
        handleIntent(newIntent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(Strings.decode(""), null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On every start the SDK is shut down, then initialized, then resumed, in that order.
        Sdk.shutdown();
        Sdk.initialize();
        Sdk.resume();
    }

    public void setTabProvider(TabProvider provider) {
        this.tabProvider = provider;
    }

    public final void initTabs() {
        TabProvider provider = getTabProvider();
        // A TabAdapter is created and stored only when no provider was set earlier, so
        // setTabProvider has to be called before onCreate to take effect.
        if (provider == null) {
            provider = new TabAdapter();
            setTabProvider(provider);
        }

        FragmentSwitcher viewPager = new FragmentSwitcher(this, ViewIds2.pagerContainerId, provider.getCount());
        // page factory
        viewPager.setFragmentFactory(new PageFactory(provider));
        // Page 0 is shown before the tab bar is looked up, and the tab bar is then set to item 0
        // to match.
        viewPager.onTabSelected(0);
        this.pager = viewPager;

        TabBarView tb = (TabBarView) findViewById(ViewIds2.tabBarViewId);
        if (tb != null) {
            tb.setItems(provider.getTabItems());
            tb.setSelectedTabListener(this);
            tb.setCurrentItem(0);
            this.tabBar = tb;
        } else {
            this.tabBar = null;
        }

        // The provider is given the tab bar even when it is null.
        provider.attachTabBar(this.tabBar);
    }

    @Override
    public void onTabSelected(int index) {
        // pager is assigned only in initTabs, so this depends on initTabs having already run.
        FragmentSwitcher p = pager;
        p.onTabSelected(index);
        TabProvider provider = getTabProvider();
        if (provider != null) {
            provider.onTabChanged(tabBar, index);
        }
    }

    public final void navigate(int navId, int subId, int flags) {
        // Only ids 0 to 3 select a tab.
        int index;
        switch (navId) {
            case 0:
                index = 0;
                break;
            case 1:
                index = 1;
                break;
            case 2:
                index = 2;
                break;
            case 3:
                index = 3;
                break;
            default:
                return;
        }

        // Example: navId 2 while the tab bar already shows item 2 does nothing; with no tab bar,
        // the pager is always switched.
        boolean skip = false;
        if (tabBar != null) {
            int current = tabBar.getCurrentItem();
            if (current == index) {
                skip = true;
            }
        }

        if (!skip) {
            pager.onTabSelected(index);
            if (tabBar != null) tabBar.setCurrentItem(index);
        }
    }

    public final void handleIntent(Intent intent) {
        Bundle extra = intent.getExtras();
        // When there are no extras, navId is -1, which falls to navigate's default case, so such
        // intents leave the current tab as it is.
        int navId = extra != null ? extra.getInt(Strings.decode(""), -1) : -1;
        int subId = extra != null ? extra.getInt(Strings.decode(""), -1) : -1;
        int flags = extra != null ? extra.getInt(Strings.decode(""), 16) : 16;
        navigate(navId, subId, flags);
    }
}
