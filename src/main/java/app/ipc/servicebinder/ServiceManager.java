/*
 * Resolves named service binders for the process and caches them. getBinder checks binderCache
 * first. On a miss or a dead binder it asks either the in-process ServiceRegistry providers or the
 * manager from getServiceManager, and after a null answer it registers the name and retries once.
 * getServiceManager takes the manager from the static field, from a binding to BinderService made
 * through serviceConnection, or from a content provider call. It then links a death recipient that
 * clears the manager and the cache. manager, remoteManager, binding and binderCache are read and
 * written under lock.
 */
package app.ipc.servicebinder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import app.bridge.Strings;

import app.ui.BinderService;
import components.ProviderAuthority;

public class ServiceManager {
  
  public interface BinderProvider {
    public IBinder getBinder(Context context, final String name);
  }
  
  public interface InterfaceCaster {
    public IInterface cast(IBinder service);
  }
  
  /**
   * Entries are dropped one by one by CacheDeathRecipient, per name by refreshService before a
   * retry, and all at once when the manager dies.
   */
  public static final ArrayMap<String, IBinder> binderCache = new ArrayMap<>(4);
  // When set, binders come from the in-process ServiceRegistry instead of the remote manager
  public static volatile boolean useLocalImpl = false;
  public static IServiceManager manager = null;
  public static IServiceManager remoteManager = null;
  public static Object lock = new Object();
  /**
   * True while a bind to BinderService is pending or connected, so getServiceManager starts
   * bindService again only after a disconnect or a failed bind.
   */
  public static boolean binding = false;
  
  
  public static final class CacheDeathRecipient implements IBinder.DeathRecipient {
    
    public String name = null;
    public CacheDeathRecipient(String name) {
      this.name = name;
    }
    
    @Override
    public final void binderDied() {
      synchronized (getLock()) {
        getBinderCache().remove(name);
      }
    }
  }
  
  public static Object getLock() {
    return lock;
  }

  public static ArrayMap getBinderCache() {
    return binderCache;
  }

  public static ServiceConnection serviceConnection = new ServiceConnection() {
      
      @Override
      public final void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (getLock()) {
          // getServiceManager adopts remoteManager whenever manager is null, so publishing it here
          // is enough.
          setBinding(true);
        }
        if (service != null) {
          IServiceManager svcManager = IServiceManager.ServiceManagerStub.asInterface(service);
          synchronized (getLock()) {
            remoteManager = svcManager;
          }
        }
      }
      
      @Override
      public final void onServiceDisconnected(ComponentName name) {
        synchronized (getLock()) {
          remoteManager = null;
          setBinding(false);
        }
      }
  
  };

  public static boolean setBinding(boolean value) {
    return binding = value;
  }
  
  public static IBinder getBinder(Context context, final String name) {
    IBinder result;
    synchronized (lock) {
      result = binderCache.get(name);
    }
    
    // A cached binder whose process has died is treated as a miss.
    if(result == null || !result.isBinderAlive()) {
      if (useLocalImpl) {
        // The local path caches whatever the providers return, including null, and links no death
        // recipient.
        result = ServiceRegistry.getBinder(context, name);
        synchronized (lock) {
          binderCache.put(name, result);
        }
      } else {
        IServiceManager svcManager = getServiceManager(context);
        if (null == svcManager) return null;
        
        try {
          result = svcManager.getService(name);

          if (result == null) {
            // A null lookup asks the manager to register the name and then queries once more.
            if (refreshService(svcManager, name)) {
              result = svcManager.getService(name);
            }
          }

          if (result != null) {
            // Removes just this name from the cache if the service dies; on an already dead binder
            // linkToDeath throws, the catch ignores it, and the binder is returned uncached.
            result.linkToDeath(new CacheDeathRecipient(name), 0);

            synchronized (lock) {
              binderCache.put(name, result);
            }
          }
        } catch (Exception e) {
        }
      }
    }
    
    return result;
  }
  
  public static <TS extends IInterface> TS getInterface(Context context, String name, InterfaceCaster caster) {
    IBinder service = null;
    
    // With the application context, the bindService connection made further down is not tied to
    // the caller's component.
    if (context.getApplicationContext() != null) context = context.getApplicationContext();
    
    service = getBinder(context, name);
    
    if (null == service) {
      service = getBinder(context, name);
    }
    
    // pingBinder is false when the binder's process is gone; getBinder skips dead cached entries,
    // so this repeat lookup goes back to the source.
    if (service != null && !service.pingBinder()) {
      IBinder newService = getBinder(context, name);
      service = newService;
    }
    
    // In local mode a binder that already implements IInterface is returned as is; otherwise the
    // caster builds the typed interface from the binder.
    return service != null ? 
      (useLocalImpl && service instanceof IInterface) ? (TS) service 
      : (TS) caster.cast(service) 
      : null;
  }
  
  public static boolean refreshService(IServiceManager svcManager, String name) {
    if (TextUtils.isEmpty(name)) return false;
    if (svcManager == null) return false;
    try {
      // Has the manager register the name, then clears the local entry so the next getBinder
      // fetches the fresh binder.
      svcManager.addService(name);
      synchronized (lock) {
        binderCache.remove(name);
      }
    } catch (Exception e) {
      return false;
    }
    return true;
  }

  public static IServiceManager getServiceManager(Context context) {
    IServiceManager serviceManager;
    // A stored manager wins; otherwise one delivered by onServiceConnected is adopted.
    synchronized (lock) {
      serviceManager = manager;
      if (serviceManager == null) {
        serviceManager = remoteManager;
        manager = serviceManager;
      }
    }
    if (serviceManager == null) {
      IBinder serviceBinder = null;
      boolean shouldBind;

      synchronized (lock) {
        // Claiming the bind under the lock means concurrent callers start only one bindService.
        if (binding) {
          shouldBind = false;
        } else {
          shouldBind = true;
          binding = true;
        }
      }

      if (shouldBind) {
        try {
          Intent intent = new Intent(context, BinderService.class);
          // bindService is asynchronous and remoteManager is filled in later by serviceConnection,
          // so this call goes on to query the provider.
          context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
          synchronized (lock) {
            // A failed bind releases the claim so a later call can try again.
            binding = false;
          }
        }
      }

      // Ask the content provider for the manager binder as well
      try {
        // The URI prefix, method name and bundle keys come from Strings.decode, joined with this
        // app's provider authority.
        Uri uri = Uri.parse(new StringBuilder(Strings.decode("")).append(ProviderAuthority.getAuthority(context)).toString());
        Bundle bundle = context.getContentResolver().call(uri, Strings.decode(""), null, null);
        if (bundle != null) {
          // Reads the binder straight from the Bundle where the platform allows it, else from a
          // ParcelableBinder entry, whose class loader must be set before unparceling.
          if (supportsBundleBinder()) {
            serviceBinder = bundle.getBinder(Strings.decode(""));
          } else {
            bundle.setClassLoader(ParcelableBinder.class.getClassLoader());
            ParcelableBinder parcelableBinder = bundle.getParcelable(Strings.decode(""));
            serviceBinder = parcelableBinder.binder;
          }
        }
      } catch (Exception e) {
        serviceBinder = null;
      }

      if (serviceBinder != null) serviceManager = IServiceManager.ServiceManagerStub.asInterface(serviceBinder);
      
      synchronized (lock) {
        // Falls back to a remoteManager that connected meanwhile.
        if (serviceManager == null) serviceManager = remoteManager;
        manager = serviceManager;
      }
    }
    if (serviceManager != null) {
      try {
        // Linking fails on an already dead binder, and that drops the result.
        serviceManager.asBinder().linkToDeath(deathRecipient, 0);
      } catch (Exception e) {
        serviceManager = null;
      }
    }
    synchronized (lock) {
      // If the death recipient cleared manager after it was set above, the caller gets null.
      if (serviceManager == null) manager = null;
      return manager != null ? serviceManager : null;
    }
  }
  
  // Checks whether a Bundle can carry a binder directly
  public static boolean supportsBundleBinder() {
    // Probes for putBinder; if the method is missing, the resulting Error is caught as a
    // Throwable.
    try {
      new Bundle().putBinder("", null);
      return true;
    } catch (Throwable t) {
      return false;
    }
  }

  public static void addProvider(@NonNull BinderProvider provider) {
    ServiceRegistry.addProvider(provider);
  }

  /**
   * Shared by every manager link; clearing manager makes the next call find a new one, and
   * clearing the cache drops binders obtained through the dead manager.
   */
  public static IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
    
    @Override
    public final void binderDied() {
      synchronized (ServiceManager.getLock()) {
        manager = null;
        getBinderCache().clear();
      }
    }
  };
}
