/*
 * Settings screen fragment: once its view exists it looks up each row by id and attaches handlers
 * that open ARouter routes for the privacy, account and profile pages, sign out through the view
 * model, and store the push switch through MmkvStore. Views are looked up through a map cache that
 * fills on demand and is cleared in onDestroyView. The view model is created lazily from three
 * function objects: one returns this fragment, one turns it into its ViewModelStore, and one
 * builds the factory from the fragment's context. Each row is null-checked, so a layout without
 * one of these ids just skips that wiring.
 */
package app.ui.agreement;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.analytics.Channels;
import app.cache.mmkv.MmkvStore;
import app.core.cache.store.CacheProvider;
import app.bridge.Strings;
import app.info.AppUtils;
import app.res.TabPageSet.BaseFragment;
import app.resources.ids.BarEntry;
import app.resources.ids.ResourceIds;
import app.resources.ids.ViewIds2;
import com.alibaba.android.arouter.launcher.ARouter;

public class SettingsFragment extends BaseFragment {

    /**
     * Maps view ids to views already found in the current view hierarchy; it is only meaningful
     * between onViewCreated and onDestroyView, which clears it.
     */
    public Map<Integer, View> viewCache;
    /**
     * Kotlin Lazy holder: the view model is resolved on the first getValue, not at construction,
     * so the factory and store producers run only when the view model is first requested.
     */
    public final Lazy viewModel$delegate;

    public SettingsFragment() {
        viewCache = new LinkedHashMap<>();
        FactoryProvider factoryProvider = new FactoryProvider();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // FragmentProvider yields this fragment and StoreProvider asks it for its ViewModelStore,
        // so the view model is scoped to this fragment rather than to its activity.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new StoreProvider(fragmentProvider), factoryProvider);
    }

    public final SettingsViewModel getViewModel() {
        // The first call creates or fetches the SettingsViewModel; later calls return the same
        // instance from the Lazy.
        return (SettingsViewModel) viewModel$delegate.getValue();
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.layoutRes;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, Strings.decode(""));
        super.onViewCreated(view, savedInstanceState);

        RelativeLayout layoutPrivacy = (RelativeLayout) findViewCached(ViewIds2.layoutPrivacy);
        if (layoutPrivacy != null) {
            // The handlers are static helpers that take the fragment explicitly, so they can read
            // string resources and the view model from it.
            layoutPrivacy.setOnClickListener(v -> openPrivacy(this, v));
        }

        RelativeLayout layoutAccount = (RelativeLayout) findViewCached(ViewIds2.layoutAccount);
        if (layoutAccount != null) {
            layoutAccount.setOnClickListener(v -> openAccount(this, v));
        }

        RelativeLayout layoutSignOut = (RelativeLayout) findViewCached(ViewIds2.layoutSignOut);
        if (layoutSignOut != null) {
            layoutSignOut.setOnClickListener(v -> onSignOutClick(this, v));
        }

        SwitchCompat switchPush = (SwitchCompat) findViewCached(ViewIds2.switchPush);
        if (switchPush != null) {
            // Shows the stored push preference, defaulting to on when none has been saved; the
            // state is set before the listener is attached, so restoring it neither writes back
            // nor calls updataPrivacy.
            switchPush.setChecked(MmkvStore.Companion.getBoolean(Strings.decode(""), true));
            switchPush.setOnCheckedChangeListener(SettingsFragment::onSwitchChanged);
        }

        RelativeLayout layoutProfile = (RelativeLayout) findViewCached(ViewIds2.layoutProfile);
        if (layoutProfile != null) {
            layoutProfile.setOnClickListener(SettingsFragment::openProfile);
        }

        TextView textVersion = (TextView) findViewCached(ViewIds2.textVersion);
        if (textVersion != null) {
            textVersion.setText(AppUtils.getVersionName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views after the parent tears down the view, so findViewCached cannot return
        // views from a destroyed hierarchy.
        clearViewCache();
    }

    // Finds a view by id once and keeps it until the view cache is cleared.
    public View findViewCached(int id) {
        View viewFindViewById = viewCache.get(Integer.valueOf(id));
        // On a miss it searches the current root view; if getView() is null or the id is not
        // found, null is returned and nothing is cached, so the next call tries again.
        if (viewFindViewById == null && (viewFindViewById = getView()) != null && (viewFindViewById = viewFindViewById.findViewById(id)) != null) {
            viewCache.put(id, viewFindViewById);
        }
        return viewFindViewById;
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    public static final void openPrivacy(SettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, Strings.decode(""));
        // Navigates with two string extras: the localized privacy title and a second value from
        // Strings.decode.
        ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), this$0.getString(BarEntry.privacyTitleRes)).withString(Strings.decode(""), Strings.decode("")).navigation();
    }

    public static final void openAccount(SettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, Strings.decode(""));
        // Same two-extra navigation as openPrivacy, but it passes the account title resource.
        ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), this$0.getString(BarEntry.accountTitleRes)).withString(Strings.decode(""), Strings.decode("")).navigation();
    }

    public static final void onSignOutClick(SettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, Strings.decode(""));
        // This is the only getViewModel call in the class, so the first sign-out tap may be what
        // creates the view model.
        this$0.getViewModel().signOut();
    }

    public static final void onSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        // Stores the new state first and only then calls updataPrivacy on the ads channel, so that
        // call runs after the write.
        MmkvStore.Companion.putBoolean(Strings.decode(""), isChecked);
        Channels.getAdsChannel().updataPrivacy();
    }

    public static final void openProfile(View it) {
        ARouter.getInstance().build(Strings.decode("")).navigation();
    }

    /**
     * Resolves the owner from ownerProducer on every invoke and returns that owner's
     * ViewModelStore; it serves as the store producer for the lazy view model.
     */
    public static final class StoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final Function0 ownerProducer;

        public StoreProvider(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
            // Throws if the owner returned a null store instead of passing null on to the view
            // model machinery.
            Intrinsics.checkExpressionValueIsNotNull(viewModelStore, Strings.decode("I0AGFj5nGhwoQgsWPh9BXTpeDQQBWAwWIGQcHD5S"));
            return viewModelStore;
        }
    }

    /**
     * Always returns the fragment it was built with; it feeds StoreProvider so the store comes
     * from this fragment.
     */
    public static final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
        public final Fragment fragment;

        public FragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            return this.fragment;
        }
    }

    // Supplies the view model factory built from this fragment's context.
    public final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

        public FactoryProvider() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            CacheProvider storeFactory = CacheProvider.INSTANCE;
            Context contextRequireContext = SettingsFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(contextRequireContext, Strings.decode(""));
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // the view model must not be requested before attachment.
            return storeFactory.createConfig(contextRequireContext);
        }
    }
}
