/*
 * Starts a DemoViewModel when the screen is created. The view model is resolved lazily from the
 * activity's ViewModelStore, using a factory from CacheProvider, and is sent load(2) from
 * onCreate.
 */
package app.ui;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.LinkedHashMap;

import app.ui.base2.SecureActivity;
import app.bridge.Strings;
import demo.DemoViewModel;
import app.core.cache.store.CacheProvider;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class StatusActivity extends SecureActivity  {
    /**
     * The view model is created on the first getViewModel call, not when this field is
     * initialised. StoreProducer and FactoryProvider supply its store and factory.
     */
    public final Lazy viewModel = new ViewModelLazy<>(Reflection.כש͡שאؠ(DemoViewModel.class), new StoreProducer(this), new FactoryProvider());

    public StatusActivity() {
        super();
        // allocated and never used
        new LinkedHashMap<>();
    }

    public final DemoViewModel getViewModel() {
        return (DemoViewModel) this.viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the activity is attached and its ViewModelStore can be
        // read. This first call is what creates the view model.
        getViewModel().load(2);
    }

    private final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        public FactoryProvider() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            return CacheProvider.INSTANCE.createConfig(StatusActivity.this);
        }
    }

    public static final class StoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final ComponentActivity activity;

        public StoreProducer(ComponentActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = this.activity.getViewModelStore();
            Intrinsics.כש͡שאؠ(viewModelStore, Strings.decode("Ol4NBAFYDBYgZBwcPlI="));
            return viewModelStore;
        }
    }
}
