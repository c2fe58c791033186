/*
 * Serves binders from inside the process. Registered BinderProvider objects are asked in order for
 * a named binder, and LocalServiceManager implements the IServiceManager stub on top of them. Its
 * addService pulls a binder from the providers and stores it with a death link, while getService
 * only reads that stored map, so a name must be added before it can be fetched. getInstance
 * creates one LocalServiceManager lazily and keeps it.
 */
package app.ipc.servicebinder;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

import app.prefs.remote.RemotePrefs;
import app.ipc.servicebinder.ServiceManager.BinderProvider;

public final class ServiceRegistry {
  
  public static LocalServiceManager instance;
  
  
  public static class LocalServiceManager extends IServiceManager.ServiceManagerStub {
    
    /**
     * Static, so shared by every LocalServiceManager; writers synchronize on the map itself.
     */
    public static final ArrayMap<String, IBinder> binders = new ArrayMap<String, IBinder>();
    
    public Context context = null;
    
    public LocalServiceManager(Context context) {
      this.context = context;
    }
    
    public static ArrayMap getBinders() {
      return binders;
    }
    
    public static final class BinderDeathRecipient implements IBinder.DeathRecipient {
      
      public String name = null;
      
      public BinderDeathRecipient(String name) {
        this.name = name;
      }
      
      @Override
      public final void binderDied() {
        synchronized (getBinders()) {
          getBinders().remove(name);
        }
      }
    }
    
    @Override
    public final void addService(String name) {
      if (TextUtils.isEmpty(name)) return;
      synchronized (binders) {
        // Resolves through the registered providers, not through this map.
        IBinder binder = getBinder(context, name);
        if (binder != null) {
          try {
            // The binder is stored only if linkToDeath succeeds, so one that died meanwhile is not
            // kept.
            binder.linkToDeath(new BinderDeathRecipient(name), 0);
            binders.put(name, binder);
          } catch (Exception e) { }
        }
      }
    }

    @Override
    public final IBinder getService(String name) {
      IBinder binder = null;
      binder = binders.get(name);
      return binder;
    }
  }
  
  public static final List<BinderProvider> providers = new ArrayList<>(6);
  
  static {
    RemotePrefs.init(null);
  }

  // Returns the first binder any registered provider supplies for the name
  public static IBinder getBinder(Context context, String name) {
    IBinder binder = null;
    synchronized (providers) {
      // Providers are tried in the order they were added; the first non-null result wins, and null
      // means none supplied the name.
      for (BinderProvider provider : providers) {
        binder = provider.getBinder(context, name);
        if (binder != null) break;
      }
    }
    return binder;
  }

  public static LocalServiceManager getInstance(final Context context) {
    // The class lock makes creation happen once; the context from the first call is kept for every
    // later addService lookup.
    synchronized (LocalServiceManager.class) {
      if (instance == null) {
        instance = new LocalServiceManager(context);
      }
    }
    return instance;
  }

  public static void addProvider(@NonNull BinderProvider provider) {
    synchronized (providers) {
      providers.add(provider);
    }
  }
}
