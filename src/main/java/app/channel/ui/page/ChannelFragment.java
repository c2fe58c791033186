/*
 * Shows a list of TaskProgress entries through the channel adapter, fed by the payouts LiveData of
 * a PayoutViewModel. The view model is created lazily in this fragment's own store. onViewCreated
 * connects its list to the adapter, and each onVisible call asks the view model to load again. New
 * data then reaches the same observer. Views looked up by id are cached until the view is
 * destroyed.
 */
package app.channel.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import app.task.db.TaskProgress;
import app.calculator.PageItem;
import app.livedata.bind.LiveDataKt;
import app.core.cache.store.CacheProvider;

public final class ChannelFragment extends PageItem {

    /**
     * Keyed by resource id. Only lookups that found a view are stored, so a miss is tried again on
     * each call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public final Lazy payoutViewModelLazy;

    public ChannelFragment() {
        // This factory calls requireContext, so the view model must first be read while the
        // fragment is attached.
        Function0 o = new Function0() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                CacheProvider factory = CacheProvider.INSTANCE;
                Context context = requireContext();
                return factory.createConfig(context);
            }
        };
        final Function0 o1 = new Function0() {
            @Override
            public final Fragment invoke() {
                return ChannelFragment.this;
            }
        };
        // The store is this fragment's own, so the view model is tied to the fragment, not to its
        // activity.
        this.payoutViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PayoutViewModel.class), new Function0() {
            @Override
            public final ViewModelStore invoke() {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) o1.invoke()).getViewModelStore();
                return viewModelStore;
            }
        }, o);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here stops views from the destroyed hierarchy being returned once a
        // new view is created.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Function1 o = new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke((List) value);
                return Unit.INSTANCE;
            }

            public final void invoke(List<? extends TaskProgress> payoutList) {
                BaseQuickAdapter adapter = getChannelAdapter();
                if (adapter != null) {
                    // When there is no adapter, this list update is skipped.
                    adapter.setList(payoutList);
                }

            }
        };
        // This fragment is passed as the owner, and each emitted payout list replaces the
        // adapter's data.
        LiveDataKt.observe(this, getPayoutViewModel().getPayouts(), o);
    }

    public final PayoutViewModel getPayoutViewModel() {
        return (PayoutViewModel) this.payoutViewModelLazy.getValue();
    }

    // Looks the view up in the root view on a cache miss and caches hits
    @Override
    public View findView(int resId) {
        View cachedView = this.viewCache.get(resId);
        if (cachedView == null) {
            View view = this.getView();
            if (view != null) {
                cachedView = view.findViewById(resId);
                if (cachedView != null) {
                    this.viewCache.put(resId, cachedView);
                    return cachedView;
                }
            }

            // This is reached when there is no root view or the id is not found. The miss is
            // returned as null and not cached.
            cachedView = null;
        }

        return cachedView;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Loading runs on every onVisible call, so the list is refreshed each time the page is
        // shown.
        getPayoutViewModel().loadData();
    }

}
