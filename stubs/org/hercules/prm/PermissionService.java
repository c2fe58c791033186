package org.hercules.prm;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the permission proxy SDK `org.hercules.prm` (no registry serves it): the service a
 * client binds to ask for permissions. It keeps each request's callback by its key, asks the system
 * through {@link Request} and answers the callback with what the user granted or denied.
 */
public class PermissionService extends Service {
    static final HashMap<Long, IResultCallback> callbacks = new HashMap<>();

    private final IServerBinder.Stub binder = new IServerBinder.Stub() {
        @Override
        public void registerCallback(long key, IResultCallback callback) {
            callbacks.put(key, callback);
        }

        @Override
        public void requestpermission(long key, String[] permissions) {
            Intent intent = new Intent(PermissionService.this, Request.class);
            intent.putExtra("key", key);
            intent.putExtra("permissions", permissions);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // the first request rides on the bind intent: its key under "key", its permissions under "permissions"
        Bundle extras = intent.getExtras();
        try {
            if (extras != null && extras.containsKey("permissions")) {
                binder.requestpermission(extras.getLong("key"), extras.getStringArray("permissions"));
            }
        } catch (RemoteException e) {
        }
        return binder;
    }

    /** The window that asks the system; it closes on the answer. */
    public static class Request extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(getIntent().getStringArrayExtra("permissions"), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            IResultCallback callback = callbacks.remove(getIntent().getLongExtra("key", 0));
            ArrayList<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
            }
            try {
                if (callback != null && denied.isEmpty()) {
                    callback.accept(permissions);
                } else if (callback != null) {
                    callback.deny(denied.toArray(new String[0]));
                }
            } catch (RemoteException e) {
            }
            finish();
        }
    }
}
