package app.internal.reflect;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

/**
 * The window a request asks the system through: it asks for the permissions in its intent and hands
 * the answer to the request's host (kept in {@link ObjectCache} under the intent's key), then closes.
 */
public class PermissionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(ObjectCache.keySecond), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Object host = ObjectCache.getInstance().remove(getIntent().getLongExtra(ObjectCache.keyFirst, 0));
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        // the request's own callback sorts and delivers the answer; no service is bound on this path
        BaseActivity request = BaseActivity.create(this).setHost(host);
        try {
            if (denied.isEmpty()) {
                request.callback.accept(permissions);
            } else {
                request.callback.deny(denied.toArray(new String[0]));
            }
        } catch (RemoteException e) {
        }
        finish();
    }
}
