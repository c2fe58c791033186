/*
 * Lists withdrawal detail items in a RecyclerView, driven by a WithdrawViewModel. The constructor
 * sets up a lazy view model whose store comes from ViewModelStoreProvider and whose factory comes
 * from CacheProvider. onCreate wires the back button and adapter, observes the view model's detail
 * state, then asks it to load data. Each state value goes through onDetailStateChanged to
 * handleDetailState, and a loaded state makes showDetail either append to or replace the adapter's
 * list.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailItem;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.livedata.bind.LiveDataKt;
import app.mine.withdraw.DetailState;
import app.mine.withdraw.WithdrawDetailAdapter;
import app.mine.withdraw.WithdrawViewModel;
import app.core.cache.store.CacheProvider;
import app.ui.base2.SecureActivity;
import app.ui.res.AppComponents;
import app.ui.res.ViewIds;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

@Route(path = "/mine/WithdrawActivity")
public final class WithdrawActivity extends SecureActivity {
    /**
     * Stays null if onCreate finds no recycler view; showDetail checks it before use, so data is
     * dropped in that case.
     */
    public WithdrawDetailAdapter adapter;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Resolved on the first getViewModel call, which happens in onCreate; the instance lives in
     * this activity's ViewModelStore.
     */
    public final Lazy viewModelLazy;

    public WithdrawActivity() {
        final class FactoryProducer extends Lambda<ViewModelProvider.Factory>
                implements Function0<ViewModelProvider.Factory> {
            FactoryProducer() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                // Evaluated when the lazy value is first resolved; the factory creates the view
                // model only if the store has none yet.
                return CacheProvider.INSTANCE.createConfig(WithdrawActivity.this);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(WithdrawViewModel.class),
                new ViewModelStoreProvider(this), factoryProducer);
    }

    public static final void onBackClick(WithdrawActivity withdrawActivity, View view) {
        withdrawActivity.onBackPressed();
    }

    /**
     * Static bridge that lets the state observer reach handleDetailState.
     */
    public static final void onDetailStateChanged(WithdrawActivity withdrawActivity, DetailState detailState) {
        withdrawActivity.handleDetailState(detailState);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppComponents.activity_withdraw);
        FrameLayout frameLayout = (FrameLayout) findCachedViewById(ViewIds.back_button);
        if (frameLayout != null) {
            frameLayout.setOnClickListener(view -> onBackClick(this, view));
        }
        // The adapter is created and kept only when the layout has the recycler view.
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.recyclerView);
        if (recyclerView != null) {
            WithdrawDetailAdapter withdrawDetailAdapter = new WithdrawDetailAdapter();
            this.adapter = withdrawDetailAdapter;
            recyclerView.setAdapter(withdrawDetailAdapter);
        }
        final class StateObserver extends Lambda implements Function1 {
            StateObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                accept((DetailState) o);
                return Unit.INSTANCE;
            }

            public final void accept(DetailState detailState) {
                WithdrawActivity.onDetailStateChanged(WithdrawActivity.this, detailState);
            }
        }
        // Each value the view model emits for detail state is passed to handleDetailState through
        // onDetailStateChanged.
        LiveDataKt.observe(this, getViewModel().getDetailState(), new StateObserver());
        getViewModel().loadWithdrawData();
    }

    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    public final WithdrawViewModel getViewModel() {
        return (WithdrawViewModel) this.viewModelLazy.getValue();
    }

    public final void showEmpty() {
    }

    /**
     * Dispatches on the state subtype; a value matching none of the four, including null, is
     * ignored.
     */
    public final void handleDetailState(DetailState detailState) {
        if (detailState instanceof DetailState.Empty) {
            showEmpty();
        } else if (detailState instanceof DetailState.Loading) {
            showLoading();
        } else if (detailState instanceof DetailState.Loaded) {
            DetailState.Loaded loaded = (DetailState.Loaded) detailState;
            // isSelected picks append over replace in showDetail; showDetail accepts a null data
            // list.
            showDetail(loaded.isSelected(), loaded.getDetail().getDataList());
        } else if (detailState instanceof DetailState.Checked) {
            setChecked(((DetailState.Checked) detailState).isChecked());
        }
    }

    public final void setChecked(boolean z) {
    }

    // Appends to the list when z is set, otherwise replaces it and shows the empty view for no items.
    public final void showDetail(boolean z, List<WithdrawDetailItem> list) {
        // 8 is View.GONE and 0 is View.VISIBLE. For example, replacing with an empty list sets
        // visibility 0, while appending an empty list hides the empty view and adds nothing.
        int i = 8;
        if (z) {
            TextView textView = (TextView) findCachedViewById(ViewIds.emptyView);
            if (textView != null) {
                textView.setVisibility(8);
            }
            // A null list on append leaves the adapter unchanged.
            if (list != null) {
                WithdrawDetailAdapter withdrawDetailAdapter = this.adapter;
                if (withdrawDetailAdapter != null) {
                    withdrawDetailAdapter.addData(list);
                }
            }
        } else {
            TextView textView2 = (TextView) findCachedViewById(ViewIds.emptyView);
            if (textView2 != null) {
                if (list == null || list.isEmpty()) {
                    i = 0;
                }
                textView2.setVisibility(i);
            }
            WithdrawDetailAdapter withdrawDetailAdapter2 = this.adapter;
            if (withdrawDetailAdapter2 != null) {
                // setList receives the list even when it is null.
                withdrawDetailAdapter2.setList(list);
            }
        }
    }

    public final void showLoading() {
    }
}
