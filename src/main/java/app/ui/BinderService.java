package app.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.ipc.servicebinder.ServiceRegistry;

/** The service that {@link app.ipc.servicebinder.ServiceManager} binds: hands out this process's service manager. */
public class BinderService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    return ServiceRegistry.getInstance(getApplicationContext());
  }
}
