/*
 * Shows the view model's home items in a RecyclerView, with a footer action that opens onboarding
 * and an input action whose confirm reloads the data. The constructor sets up a lazy view model
 * that is scoped to this fragment's own ViewModelStore and built by a factory from CacheProvider
 * using the fragment's context. onViewCreated creates the adapter once and keeps it, attaches a
 * decoration that pads the last row, and observes the view model's home items so that each
 * emission replaces the adapter's list. onResume asks for a reload each time, and onDestroyView
 * empties the view lookup cache.
 */
package app.feed.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.bridge.Strings;
import app.core.cache.store.CacheProvider;
import app.dialogs.InputDialog;
import app.livedata.bind.LiveDataKt;
import app.multiitem.MultiItemNode;
import app.res.TabPageSet.BaseFragment;
import app.resources.ids.ResourceIds;
import app.resources.ids.ViewIds2;
import app.ui.OnboardingActivity;
import app.analytics.AppUtils;

public final class PageListFragment extends BaseFragment {
    /**
     * Resolved on the first getValue, which runs the factory and so calls requireContext; reading
     * it before the fragment is attached throws.
     */
    public final Lazy viewModelDelegate;
    /**
     * Null until the first onViewCreated that finds the RecyclerView; after that the same instance
     * is reused across view recreations, so every reader checks for null.
     */
    public ContentMultiAdapter adapter;

    /**
     * Maps a view id to the view found for it in the current layout; it must be cleared when the
     * view is destroyed so that views from an old layout are never returned.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public PageListFragment() {
        // Runs only when the lazy is first read, so the context is needed only at that point, not
        // at construction.
        final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            FactoryProvider() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                CacheProvider factory = CacheProvider.INSTANCE;
                Context context = PageListFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, Strings.decode(""));
                return factory.createConfig(context);
            }
        }

        final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
            private final Fragment fragment;

            FragmentProvider(Fragment fragment) {
                super(0);
                this.fragment = fragment;
            }

            @Override
            public final Fragment invoke() {
                return fragment;
            }
        }

        // Gets the store from whatever owner the wrapped supplier returns; here that owner is this
        // fragment, so the view model lives in the fragment's store and not the activity's.
        final class StoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
            private final Function0 storeOwner;

            StoreProvider(Function0 storeOwner) {
                super(0);
                this.storeOwner = storeOwner;
            }

            @Override
            public final ViewModelStore invoke() {
                // The cast relies on the supplier returning a ViewModelStoreOwner, which a
                // Fragment is.
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.storeOwner.invoke()).getViewModelStore();
                Intrinsics.checkExpressionValueIsNotNull(viewModelStore, Strings.decode("I0AGFj5nGhwoQgsWPh9BXTpeDQQBWAwWIGQcHD5S"));
                return viewModelStore;
            }
        }

        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(HomeWpViewModel.class),
                new StoreProvider(new FragmentProvider(this)),
                new FactoryProvider()
        );
    }

    /**
     * Static accessors let the local and anonymous classes below reach the view model and the
     * adapter field.
     */
    public static final HomeWpViewModel access$getViewModelOf(PageListFragment fragment) {
        return fragment.getViewModel();
    }

    public static final ContentMultiAdapter access$getAdapterOf(PageListFragment fragment) {
        return fragment.adapter;
    }

    public final HomeWpViewModel getViewModel() {
        HomeWpViewModel viewModel = (HomeWpViewModel) this.viewModelDelegate.getValue();
        return viewModel;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.layoutPageList;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, Strings.decode(""));
        super.onViewCreated(view, savedInstanceState);

        // findViewCached returns null when the id is absent or there is no view yet; the adapter
        // and decoration setup is then skipped, but the observer below is still registered.
        RecyclerView rv = (RecyclerView) this.findViewCached(ViewIds2.recyclerView);
        if (rv != null) {
            ContentMultiAdapter localAdapter = this.adapter;
            // Only the first view creation builds the adapter and its listeners; later ones
            // reattach the kept instance as it is.
            if (this.adapter == null) {
                ContentMultiAdapter newAdapter = new ContentMultiAdapter();
                localAdapter = newAdapter;

                // Handler for footer button click.
                final class FooterClick extends Lambda implements Function0 {
                    private final RecyclerView recyclerView;

                    FooterClick(RecyclerView recyclerView) {
                        super(0);
                        this.recyclerView = recyclerView;
                    }

                    @Override
                    public Object invoke() {
                        this.click();
                        return Unit.INSTANCE;
                    }

                    public final void click() {
                        // Uses the RecyclerView's context to start OnboardingActivity; when that
                        // activity returns, onResume triggers a reload.
                        this.recyclerView.getContext().startActivity(new Intent(this.recyclerView.getContext(), OnboardingActivity.class));
                    }
                }

                final class InputClick extends Lambda implements Function0 {
                    private final RecyclerView recyclerView;
                    private final PageListFragment fragment;

                    InputClick(RecyclerView recyclerView, PageListFragment fragment) {
                        super(0);
                        this.recyclerView = recyclerView;
                        this.fragment = fragment;

                    }

                    @Override
                    public Object invoke() {
                        this.click();
                        return Unit.INSTANCE;
                    }

                    /**
                     * Each click builds a new dialog whose confirm action reloads the view model's
                     * data.
                     */
                    public final void click() {
                        Context context = this.recyclerView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, Strings.decode("L1gGBylPHA=="));
                        InputDialog dialog = new InputDialog(context);

                        final class ConfirmClick extends Lambda implements Function0 {
                            private final PageListFragment fragment;

                            ConfirmClick(PageListFragment fragment) {
                                super(0);
                                this.fragment = fragment;
                            }

                            @Override
                            public Object invoke() {
                                this.click();
                                return Unit.INSTANCE;
                            }

                            public final void click() {
                                // The reload result is not handled here; it reaches the adapter
                                // through the home items observer registered in onViewCreated.
                                PageListFragment.access$getViewModelOf(this.fragment).loadData();
                            }
                        }
                        dialog.setOnConfirm(new ConfirmClick(this.fragment));
                        dialog.show();
                    }
                }


                // Left goes to the onboarding launcher and right goes to the input dialog.
                localAdapter.setLeftListener(new FooterClick(rv));
                localAdapter.setRightListener(new InputClick(rv, this));
                this.adapter = localAdapter;
            }

            rv.setAdapter(localAdapter);

            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    Intrinsics.checkNotNullParameter(outRect, Strings.decode(""));
                    Intrinsics.checkNotNullParameter(view, Strings.decode(""));
                    Intrinsics.checkNotNullParameter(parent, Strings.decode(""));
                    Intrinsics.checkNotNullParameter(state, Strings.decode(""));
                    super.getItemOffsets(outRect, view, parent, state);
                    // Worked example: with 5 items, lastItem is 4, so only the row at layout
                    // position 4 gets extra bottom space and the others keep the default offsets
                    // set by super.
                    int itemPosition = parent.getChildLayoutPosition(view);
                    BaseQuickAdapter it = PageListFragment.access$getAdapterOf(PageListFragment.this);
                    // The item count is read on every call, so the padded row follows the list as
                    // setList changes it.
                    int totalItemCount = it != null ? it.getItemCount() : 0;

                    // Extra bottom spacing below the last item
                    int lastItem = totalItemCount - 1;
                    if (itemPosition == lastItem) {
                        // Fixed 50 dp converted to pixels, which leaves scroll room below the last
                        // row.
                        outRect.bottom = AppUtils.dpToPx(50);
                    }
                }
            });
        }

        final class HomeObserver extends Lambda implements Function1 {
            HomeObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((List) o);
                return Unit.INSTANCE;
            }

            /**
             * Replaces the whole adapter list with the emitted one; if no adapter exists yet, the
             * emission is dropped.
             */
            public final void invoke(List<MultiItemNode> list) {
                BaseQuickAdapter it = PageListFragment.access$getAdapterOf(PageListFragment.this);
                if (it != null) {
                    it.setList(list);
                }

            }
        }

        // The fragment is passed as the first argument together with the home items source, so
        // updates reach HomeObserver, which forwards them to the adapter.
        LiveDataKt.observe(this, getViewModel().getHomeItems(), new HomeObserver());
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeWpViewModel vm = this.getViewModel();
        // Reloads on every resume, including the return from OnboardingActivity or the input
        // dialog, so the list is refreshed whenever the fragment becomes active again.
        vm.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears after super so that no cached view outlives the destroyed layout; the next
        // onViewCreated fills the cache again through findViewCached.
        this.clearViewCache();
    }

    // View caching methods
    public View findViewCached(int viewId) {
        // Cache hit: the view is returned without searching the hierarchy.
        View referencedView = viewCache.get(viewId);
        if (referencedView != null) {
            return referencedView;
        }

        // getView is null before the view is created or after it is destroyed; in that case null
        // is returned and nothing is cached.
        View view = getView();
        if (view != null) {
            referencedView = view.findViewById(viewId);
            if (referencedView != null) {
                // Only views that were found are stored, so an id that is missing is looked up
                // again on every call.
                viewCache.put(viewId, referencedView);
            }
        }

        return referencedView;
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

}
