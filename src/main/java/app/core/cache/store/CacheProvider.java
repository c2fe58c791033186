/*
 * Assembles the data layer: getRepository builds a TasksRepository through createStore from the
 * application context, the RequestManager from its Companion and the shared CacheStore, and
 * createConfig wraps that repository in a ViewModelFactory. Each createConfig call builds a new
 * repository and factory, while the CacheStore passed in is the same shared instance every time.
 */
package app.core.cache.store;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.viewmodel.ViewModelFactory;
import com.app.common_data.data.source.TasksRepository;
import app.cache.store.impl.CacheStore;
import app.request.manager.RequestManager;
import app.bridge.Strings;

public final class CacheProvider {
    public static final CacheProvider INSTANCE = new CacheProvider();

    public final ViewModelFactory createConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        TasksRepository store = getRepository(context);
        return new ViewModelFactory(store);
    }

    public final TasksRepository getRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        TasksRepository.Companion repositoryCompanion = TasksRepository.Companion;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, Strings.decode(""));
        RequestManager requestManager = RequestManager.Companion.getInstance();
        CacheStore.Companion storeCompanion = CacheStore.Companion;
        // getInstance converts to the application context itself, so passing it here again changes
        // nothing and is harmless.
        Context storeContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(storeContext, Strings.decode(""));
        return repositoryCompanion.createStore(applicationContext, requestManager,
                storeCompanion.getInstance(storeContext));
    }
}
