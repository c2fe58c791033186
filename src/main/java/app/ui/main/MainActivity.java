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

import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5dau620.u5dbu5e9u361u5e9u5d0u620;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5dau620.u5dbu620u5d0u35fu5e9u5da_2;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5d0u5db_2;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5d1u5dbu361u35fu5d0u5d1_2;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5e6u5e9_2;
import kotlin.util.u5e9u35fu5dau5dau5dau5dbu5e9u5dbu5d1_2;
import kotlin.util.u5e9u5e9u5e9u5dbu361_2;

import app.bridge.Strings;
import app.resources.ids.ResourceIds;
import app.client.app.core.ViewIds;
import app.settings.autostart.AutoStartLauncher;
import app.ui.base2.SecureActivity;
import app.cache5.StoreFactory;
import app.livedata.bind.LiveDataKt;

public class MainActivity extends SecureActivity {

    // ViewModel
    public final u5e9u35fu5dau5dau5dau5dbu5e9u5dbu5d1_2 viewModel;

    // RecyclerView adapter
    public LabelAdapter adapter;

    // View cache
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    public MainActivity() {
        viewModel = new ViewModelLazy<>(
                u5e6u5e9_2.כש͡שאؠ(PermissionManagerViewModel.class),
                new ViewModelStoreProducer(),
                new final_ViewModelFactoryProvider()
        );
    }

    private final class ViewModelStoreProducer extends u5d1u5dbu361u35fu5d0u5d1_2<ViewModelStore> implements u5dbu5e9u361u5e9u5d0u620<ViewModelStore> {
        private ViewModelStoreProducer() {
            super(0);
        }

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore store = MainActivity.this.getViewModelStore();
            u5d0u5db_2.כש͡שאؠ(store, Strings.decode("Ol4NBAFYDBYgZBwcPlI="));
            return store;
        }
    }
	
	private final class final_ViewModelFactoryProvider extends u5d1u5dbu361u35fu5d0u5d1_2<ViewModelProvider.Factory> implements u5dbu5e9u361u5e9u5d0u620<ViewModelProvider.Factory> {
		private final_ViewModelFactoryProvider() {
			super(0);
		}

		public final ViewModelProvider.Factory invoke() {
			return StoreFactory.INSTANCE.createStore(MainActivity.this);
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LAYOUT_MAIN);

        // Back button
        ImageView backButton = (ImageView) findCachedView(ViewIds.BACK_BUTTON);
        if (backButton != null) {
            backButton.setOnClickListener(v -> onBackClick(this, v));
        }

        // RecyclerView setup
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.LIST);
        if (recyclerView != null) {
            adapter = new LabelAdapter();
            adapter.setOnItemClickListener((adapter, view, position) ->
                    onItemClick(this, adapter, view, position));
            recyclerView.setAdapter(adapter);
        }

        // Feed the view model's list into the adapter
        final class ListObserver extends u5d1u5dbu361u35fu5d0u5d1_2 implements u5dbu620u5d0u35fu5e9u5da_2 {
            ListObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((List) obj);
                return u5e9u5e9u5e9u5dbu361_2.כש͡שאؠ;
            }

            public final void invoke(List<LabelItem> list) {
                BaseQuickAdapter adapter = MainActivity.this.adapter;
                if (adapter != null) adapter.setList(list);
            }
        }
        LiveDataKt.bindLiveData(this, getViewModel().getPermissionsLiveData(), new ListObserver());
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel().loadPermissions();
    }

    public View findCachedView(int viewId) {
        Map<Integer, View> cache = this.cachedViews;
        View view = cache.get(viewId);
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
        u5d0u5db_2.ךؠ(activity, Strings.decode(""));
        activity.onBackPressed();
    }

    public static final void onItemClick(MainActivity activity, BaseQuickAdapter adapter,
            View view, int position) {
        u5d0u5db_2.ךؠ(activity, Strings.decode(""));
        u5d0u5db_2.ךؠ(adapter, Strings.decode(""));
        u5d0u5db_2.ךؠ(view, Strings.decode(""));
        AutoStartLauncher.INSTANCE.launch(activity);
    }

    public static final LabelAdapter getAdapter(MainActivity activity) {
        return activity.adapter;
    }
}
