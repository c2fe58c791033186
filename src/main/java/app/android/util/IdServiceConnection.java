/*
 * Obtains an advertising identifier and a tracking-limit flag, storing them in static fields that
 * all instances share. loadId first tries a ReflectiveInfo helper; if it gives no id,
 * bindIdentifierService binds to a service and onServiceConnected reads both values with raw
 * binder transactions, then unbinds at once. The values arrive asynchronously, so callers must
 * read the static fields after the connection callback has run.
 */
package app.android.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import app.bridge.Strings;

public class IdServiceConnection implements ServiceConnection {
    public final Context appContext;
    /**
     * volatile so that a binder set or cleared by the connection callbacks is visible to other
     * threads calling the query methods.
     */
    public volatile IBinder binder;
    public static String advertisingId;
    public static boolean trackingLimited;

    public IdServiceConnection(Context context) {
        appContext = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = service;
        advertisingId = queryId();
        trackingLimited = queryTrackingLimit();
        // Unbinds as soon as both values are read, so the service is held only for this callback.
        unbindService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
    }

    /**
     * Sends transaction code 1 carrying only the interface token, then expects a reply with no
     * exception followed by a string. If there is no binder or any step fails, the result is null.
     */
    public String queryId() {
        if (binder != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id = null;

            try {
                data.writeInterfaceToken(Strings.get(""));
                binder.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } catch (Exception e) {
            } finally {
                // Failures while recycling are ignored so that they cannot hide the id already
                // read.
                try {
                    reply.recycle();
                    data.recycle();
                } catch (Exception e) {
                }
            }
            return id;
        }
        return null;
    }

    /**
     * Sends transaction code 2 with the token and an int argument of 1; a nonzero int in the reply
     * means limited. On failure the value stays 0, giving false.
     */
    public boolean queryTrackingLimit() {
        if (binder != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            int trackingLimit = 0;

            try {
                data.writeInterfaceToken(Strings.get(""));
                data.writeInt(1);
                binder.transact(2, data, reply, 0);
                reply.readException();
                trackingLimit = reply.readInt();
            } catch (Exception e) {
            } finally {
                reply.recycle();
                data.recycle();
            }
            return trackingLimit != 0;
        }
        return false;
    }

    /**
     * Does nothing while an id is present. If the helper fails or gives an empty id, it falls back
     * to binding the service.
     */
    public void loadId() {
        if (TextUtils.isEmpty(advertisingId)) {
            ReflectiveInfo helper = new ReflectiveInfo();
            if (helper.loadInfo(appContext)) {
                advertisingId = helper.value;
                trackingLimited = helper.flag;
                if (!TextUtils.isEmpty(advertisingId))
                    return;
            }
            bindIdentifierService();
        }
    }

    public final void bindIdentifierService() {
        // Binding is tried only when the permission is granted and the package is enabled;
        // otherwise, or if bindService throws, advertisingId is set to a fixed string.
        if(PermissionUtils.checkPermissionStatus(appContext, Strings.get("")) == PackageManager.PERMISSION_GRANTED && isPackageEnabled(appContext, Strings.get(""))) {
            Intent intent = new Intent(Strings.get(""));
            intent.setPackage(Strings.get(""));
            try {
                // Flag 1 is Context.BIND_AUTO_CREATE. The application context is used so that the
                // binding does not depend on a shorter-lived context.
                appContext.getApplicationContext().bindService(intent, this, 1);
                return;
            } catch (Exception e) {
                // IGNORE EXCEPTION
            }
        }
        advertisingId = Strings.get("");
    }

    public final boolean isPackageEnabled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            // A missing package or any lookup failure is caught and gives false.
            return info.enabled;
        } catch (Exception e) {
            return false;
        }
    }

    public final void unbindService(){
        try {
            // Exceptions such as IllegalArgumentException, which the platform throws when the
            // connection is not bound, are swallowed.
            appContext.getApplicationContext().unbindService(this);
        } catch (Exception e) {
        }
    }
}
