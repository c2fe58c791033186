/*
 * Shows a list of TaskProgress items held by an IncomeViewModel. The view model is created lazily,
 * scoped to this fragment's own ViewModelStore, with a factory that CacheProvider builds from the
 * fragment's context. Once the view exists, the fragment observes the view model's incomes and
 * pushes each list into the channel adapter. Each time the page becomes visible, it asks the view
 * model to load data. Views found by id are cached until the view is destroyed.
 */
package app.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;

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

import app.livedata.bind.LiveDataKt;
import app.core.cache.store.CacheProvider;
import app.calculator.PageItem;
import app.task.db.TaskProgress;
import app.bridge.StringDecoder;

public final class ListFragment extends PageItem {
    /**
     * Resolved by the first getViewModel call, which also runs the factory and its requireContext,
     * so that call needs the fragment to be attached.
     */
    public final Lazy viewModelLazy;
    public int layoutId = 1;
    /**
     * Filled by findView and emptied by clearViewCache; keys are view ids.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

   public ListFragment() {
      final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
         public FactoryProvider() {
            super(0);
         }

         /**
          * Runs only when the lazy view model is first resolved, not when the fragment is
          * constructed.
          */
         @Override
         public final ViewModelProvider.Factory invoke() {
            CacheProvider factory = CacheProvider.INSTANCE;
            Context context = ListFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
            return factory.createConfig(context);
         }
      }
      
      final Function0 facProvider = (Function0)(new FactoryProvider());
      // The store comes from this fragment itself, so the view model lives as long as this
      // fragment rather than its activity.
      FragmentProvider fragmentProvider = new FragmentProvider(this);
      this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this, 
            Reflection.getOrCreateKotlinClass(IncomeViewModel.class),
            (Function0)(new ViewModelStoreProvider((Function0) fragmentProvider)), 
            facProvider);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Dropping cached views here keeps findView from returning views of a destroyed hierarchy
      // once the view is recreated.
      this.clearViewCache();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
      super.onViewCreated(view, savedInstanceState);
      
      // Pushes every new list of items into the adapter, if one is set.
      final class ListObserver extends Lambda implements Function1 {
         public ListObserver() {
            super(1);
         }

         @Override
         public Object invoke(Object p1) {
            this.invoke((List)p1);
            return Unit.INSTANCE;
         }

         /**
          * If no adapter is set yet, that emission is dropped and only a later one reaches the
          * list.
          */
         public final void invoke(List<? extends TaskProgress> items) {
            BaseQuickAdapter adapter = ListFragment.this.getChannelAdapter();
            if (adapter != null) {
               adapter.setList(items);
            }

         }
      }
      
      // This is usually where the lazy view model is first created.
      IncomeViewModel viewModel = this.getViewModel();
      LiveDataKt.observe(this, viewModel.getIncomes(), new ListObserver());
   }

   public final IncomeViewModel getViewModel() {
      return (IncomeViewModel)this.viewModelLazy.getValue();
   }

   // Looks a view up by id once and keeps it for later calls.
   @Override
   public View findView(int id) {
      Map<Integer, View> map = this.viewCache;
      View view = map.get(id);
      // Failed lookups are not cached, so a later call tries again; before the view exists every
      // lookup returns null.
      if (view == null) {
         View rootView = this.getView();
         if (rootView == null) {
            return null;
         }

         view = rootView.findViewById(id);
         if (view == null) {
            return null;
         }

         map.put(id, view);
      }

      return view;
   }

   @Override
   public void clearViewCache() {
      this.viewCache.clear();
   }

   @Override
   public void onVisible() {
      super.onVisible();
      // Loading on each visibility change reloads the list every time the page is shown again, not
      // only the first time.
      this.getViewModel().loadData();
   }

   @Override
   public int getTypeId() {
      return this.layoutId;
   }
}
