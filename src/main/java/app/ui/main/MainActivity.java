/*
 * Shows a list of LabelItem rows supplied by a PermissionManagerViewModel, which is created lazily
 * on the first getViewModel call from this activity's ViewModelStore and a factory from
 * CacheProvider. onCreate sets the layout, wires the back button and the list adapter, and
 * registers an observer that pushes each list emitted by the view model's LiveData into the
 * adapter. onResume asks the view model to reload, so the observer refreshes the rows each time
 * the screen returns to the foreground. Views are looked up through a map cache that stores each
 * view once it has been found.
 */
package app.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.Unit;

import app.bridge.Strings;
import app.resources.ids.ResourceIds;
import app.client.app.core.ViewIds;
import app.settings.autostart.AutoStartLauncher;
import app.ui.base2.SecureActivity;
import app.core.cache.store.CacheProvider;
import app.livedata.bind.LiveDataKt;

public class MainActivity extends SecureActivity {

    // ViewModel
    public final Lazy viewModel;

    // RecyclerView adapter
    public LabelAdapter adapter;

    // View cache
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    public MainActivity() {
        // ViewModelLazy creates nothing until getValue is called, because the store and factory
        // are not usable while the activity is still being constructed; both lambdas therefore run
        // only at that first access.
        viewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(PermissionManagerViewModel.class),
                new ViewModelStoreProducer(),
                new final_ViewModelFactoryProvider()
        );
    }

    private final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        private ViewModelStoreProducer() {
            super(0);
        }

        @Override
        public final ViewModelStore invoke() {
            // Runs only at first access of viewModel, after the activity is attached, so
            // getViewModelStore returns this activity's store; the check throws if it is null.
            ViewModelStore store = MainActivity.this.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, Strings.decode("Ol4NBAFYDBYgZBwcPlI="));
            return store;
        }
    }
	
	private final class final_ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
		private final_ViewModelFactoryProvider() {
			super(0);
		}

		public final ViewModelProvider.Factory invoke() {
			// Called once, when the lazy view model is first built, so the factory comes from
			// CacheProvider at that point and not at construction.
			return CacheProvider.INSTANCE.createConfig(MainActivity.this);
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findCachedView call; otherwise findViewById returns null, and the
        // back button and list stay unwired.
        setContentView(ResourceIds.LAYOUT_MAIN);

        // Back button
        ImageView backButton = (ImageView) findCachedView(ViewIds.BACK_BUTTON);
        if (backButton != null) {
            backButton.setOnClickListener(v -> onBackClick(this, v));
        }

        // RecyclerView setup
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.LIST);
        if (recyclerView != null) {
            // The adapter stays null if the layout has no list view, and the observer then drops
            // every update.
            adapter = new LabelAdapter();
            adapter.setOnItemClickListener((adapter, view, position) ->
                    onItemClick(this, adapter, view, position));
            recyclerView.setAdapter(adapter);
        }

        // Feed the view model's list into the adapter
        final class ListObserver extends Lambda implements Function1 {
            ListObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((List) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(List<LabelItem> list) {
                BaseQuickAdapter adapter = MainActivity.this.adapter;
                // Each emitted list replaces all of the adapter's current rows.
                if (adapter != null) adapter.setList(list);
            }
        }
        // This is usually the first getViewModel call, so the view model is created here.
        LiveDataKt.observe(this, getViewModel().getPermissionsLiveData(), new ListObserver());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, which triggers the
        // initial load.
        getViewModel().loadPermissions();
    }

    public View findCachedView(int viewId) {
        Map<Integer, View> cache = this.cachedViews;
        View view = cache.get(viewId);
        // Only views that were found are stored, so an id with no view is searched again on each
        // call, while a found view is later served from the map without a tree search.
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) cache.put(viewId, view);
        }
        return view;
    }

    public final PermissionManagerViewModel getViewModel() {
        return (PermissionManagerViewModel) viewModel.getValue();
    }

    public static final void onBackClick(MainActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, Strings.decode(""));
        activity.onBackPressed();
    }

    /**
     * The view and position are only null-checked, so every row triggers the same
     * AutoStartLauncher call.
     */
    public static final void onItemClick(MainActivity activity, BaseQuickAdapter adapter,
            View view, int position) {
        Intrinsics.checkNotNullParameter(activity, Strings.decode(""));
        Intrinsics.checkNotNullParameter(adapter, Strings.decode(""));
        Intrinsics.checkNotNullParameter(view, Strings.decode(""));
        AutoStartLauncher.INSTANCE.openAutoStart(activity);
    }

    /**
     * Returns null until onCreate has built the adapter, and stays null if the layout has no list
     * view.
     */
    public static final LabelAdapter getAdapter(MainActivity activity) {
        return activity.adapter;
    }
}
