package app.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.ipc.servicebinder.ServiceManager;
import app.ipc.servicebinder.ServiceRegistry;

/** The service that {@link app.ipc.servicebinder.ServiceManager} binds: hands out this process's service manager. */
public class BinderService extends Service {

  @Override
  public void onCreate() {
    super.onCreate();
    // The process that hosts the manager takes its binders from its own registry.
    ServiceManager.useLocalImpl = true;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return ServiceRegistry.getInstance(getApplicationContext());
  }
}
