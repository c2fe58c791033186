/*
 * Drives a runtime permission request for a host object and reports the outcome back to it, either
 * through CallbackBase methods or through RuntimeHelper.dispatch with one of the permission
 * annotations. execute checks the arguments and records already-granted permissions. It answers at
 * once below API 23 or when every permission is held; otherwise it gives the host a fallback or
 * rationale payload, or calls requestNow. requestNow either starts an activity in this package,
 * with a time key that ObjectCache ties to the host, or goes through a bound PermissionService,
 * queuing requests that arrive while a bind is in progress. The binder, bind counter, queue and
 * callback map are static and shared by every instance, and releaseService unbinds when the
 * counter returns to zero. The remaining methods open a settings screen chosen by device
 * manufacturer, falling back to the app details page.
 */
package app.internal.reflect;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.didiglobal.booster.instrument.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.hercules.prm.IResultCallback;
import org.hercules.prm.IServerBinder;
import org.hercules.prm.PermissionService;

import app.internal.reflect.annotation.PermissionBlocked;
import app.internal.reflect.annotation.PermissionDenied;
import app.internal.reflect.annotation.PermissionGranted;
import app.internal.reflect.annotation.PermissionRationale;
import app.bridge.Strings;

public class BaseActivity {
    /**
     * Context used for permission checks, for starting activities and for binding the service.
     */
    public Context adUnit;
    /**
     * Permissions to request, set through setPermissions; checkArgs rejects a null value before
     * anything reads it.
     */
    public String[] requested;
    /**
     * Receives results. A CallbackBase host gets direct method calls; any other object is handed
     * to RuntimeHelper.dispatch together with an annotation class.
     */
    public Object host;
    /**
     * When true, checkArgs rejects more than one permission and execute may send a rationale
     * payload for the single entry.
     */
    public boolean singlePermission = false;
    /**
     * When true and permissions are missing, execute hands a fallback payload to the host instead
     * of requesting, so the host must then be a CallbackBase because it is cast directly.
     */
    public boolean fallback = false;
    /**
     * Passed unchanged to every RuntimeHelper.dispatch call; nothing in this class changes it.
     */
    public int attempts = 0;

    /**
     * Counts requests sent through the service across all instances; each registration adds one,
     * each result subtracts one in releaseService, and zero triggers an unbind.
     */
    public static AtomicInteger bindCount = new AtomicInteger(0);
    /**
     * Shared remote interface, set in onServiceConnected and cleared on disconnect or when the
     * last request is released.
     */
    public static IServerBinder serverBinder;
    /**
     * Requests made while a bind is in flight; flushPending sends and clears them once connected.
     */
    public static ArrayList<PendingRequest> pendingRequests = new ArrayList<>();
    /**
     * Callback for each queued request, keyed by the same time value as its PendingRequest.
     */
    public static HashMap<Long, IResultCallback> callbacks = new HashMap<>();
    /**
     * Set while bindService is outstanding so that concurrent calls queue instead of binding
     * again.
     */
    public static volatile boolean binding = false;
    /**
     * Connection given to bindService, kept so releaseService can unbind that same object from any
     * instance.
     */
    public static ServiceConnection boundConnection;

    /**
     * Permissions that collectGranted found already granted before any request; only true values
     * are stored.
     */
    public HashMap<String, Boolean> granted = new HashMap<>();
    /**
     * Key for this request, set in requestNow; it links the host in ObjectCache, the intent extras
     * and the service callback.
     */
    public long startTime = 0;


    public BaseActivity(Context adUnit) {
        this.adUnit = adUnit;
    }

    public static BaseActivity create(Context adUnit) {
        return new BaseActivity(adUnit);
    }

    /**
     * Remote callback the service invokes with this request's outcome; both methods end in
     * releaseService so the shared counter matches the increment made at registration.
     */
    public IResultCallback callback = new IResultCallback.Stub() {
        @Override
        public void accept(String[] granted) {
            // A CallbackBase host is told of the grant only while getState returns 0; host
            // exceptions are swallowed so releaseService still runs.
            try {
                if (host instanceof CallbackBase) {
                    int state = ((CallbackBase) host).getState();
                    if (state == 0) {
                        ((CallbackBase) host).handleGranted(granted);
                    }
                } else {
                    RuntimeHelper.dispatch(host, attempts, PermissionGranted.class, granted);
                }
            } catch (Exception e) {
            }
            BaseActivity.this.releaseService();
        }

        @Override
        public void deny(String[] denied) {
            // Splits the denied list by RuntimeHelper.checkPermission: code 1 goes to authors, any
            // other code to temp. For example, denied {A, B} with A returning 1 and B returning 0
            // gives handleBatch({A}), then handleArgs({B}) only if getState is still 0 afterwards.
            boolean accepted = true;
            ArrayList<String> authors = new ArrayList<>();
            ArrayList<String> temp = new ArrayList<>();

            for (String s : denied) {
                int isGranted = RuntimeHelper.checkPermission(adUnit, s);
                if (isGranted == 1) {
                    authors.add(s);
                } else {
                    temp.add(s);
                }
            }
            // Empty lists are not reported; if every entry landed in temp, a CallbackBase host
            // goes straight to handleArgs with accepted still true.
            if (authors.size() != 0) {

                if (host instanceof CallbackBase) {
                    ((CallbackBase) host).handleBatch(authors.toArray(new String[authors.size()]));
                    int state = ((CallbackBase) host).getState();
                    if (state != 0) {
                        accepted = false;
                    }
                } else {
                    RuntimeHelper.dispatch(host, attempts, PermissionDenied.class, authors.toArray(new String[authors.size()]));
                }
            }

            if (temp.size() != 0) {
                if (host instanceof CallbackBase) {
                    if (accepted) {
                        ((CallbackBase) host).handleArgs(temp.toArray(new String[temp.size()]));
                    }
                } else {
                    // Non-CallbackBase hosts get both dispatches independently, with no state
                    // check between them.
                    RuntimeHelper.dispatch(host, attempts, PermissionBlocked.class, temp.toArray(new String[temp.size()]));
                }
            }
            BaseActivity.this.releaseService();
        }
    };


    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stored in the static field, so every instance sees the new binder.
            BaseActivity.this.serverBinder = IServerBinder.Stub.asInterface(service);
            try {
                binding = false;
                // Counts this instance's own request, whose key and permissions went out as extras
                // of the bind intent, and registers its callback under that key.
                BaseActivity.this.bindCount().incrementAndGet();
                BaseActivity.this.serverBinder.registerCallback(startTime, callback);
                // Then registers and sends the requests queued by other calls while the bind was
                // pending.
                BaseActivity.this.flushPending();
            } catch (RemoteException e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the binder is cleared; the counter and the binding flag are left as they are.
            BaseActivity.this.serverBinder = null;
        }
    };


    /**
     * Returns true for null or empty input; stops at the first permission that ContextCompat
     * reports as denied.
     */
    public final boolean hasPermissions(String[] permissions) {
        if (permissions == null) return true;
        boolean has = true;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this.adUnit, p) == PackageManager.PERMISSION_DENIED) {
                has = false;
                break;
            }
        }
        return has;
    }


    /**
     * 发起权限申请
     */
    public final void requestNow() {
        // The key comes from elapsedRealtimeNanos on API 18 and later and from currentTimeMillis
        // before that.
        if (Build.VERSION.SDK_INT > 17) {
            startTime = android.os.SystemClock.elapsedRealtimeNanos();
        } else {
            startTime = System.currentTimeMillis();
        }
        // In the expected package, the host is cached under the key and the target activity
        // receives the key and permissions as extras; the service is not used on this path.
        if (isSamePackage()) {
            //当前包名和预期包名一致，直接使用Activity申请权限
            ObjectCache.getInstance().put(startTime, host);
            Intent target = new Intent();
            target.setClass(adUnit, ActivityRotator.getTarget());
            target.setPackage(adUnit.getPackageName());
            target.putExtra(ObjectCache.keyFirst, startTime);
            target.putExtra(ObjectCache.keySecond, requested);
            // NEW_TASK lets the start succeed when adUnit is not an Activity context.
            target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adUnit.startActivity(target);

            return;
        }

        if (serverBinder == null) {
            // A bind is already under way, so this request and its callback are queued; they are
            // counted and sent in flushPending.
            if (binding) {
                BaseActivity.callbacks.put(startTime, callback);
                BaseActivity.this.addPending(startTime, requested);
            } else {
                // Set before bindService so that a second call arriving before the connection
                // completes queues instead of binding twice.
                binding = true;
                //还未启动的代理服务，先绑定服务，再申请
                Intent intent = new Intent();
                intent.setClass(adUnit, PermissionService.class);
                Bundle bundle = new Bundle();
                bundle.putLong(ObjectCache.keyFirst, startTime);
                bundle.putStringArray(ObjectCache.keySecond, requested);
                intent.putExtras(bundle);
                // Binds through the application context and saves the connection in
                // boundConnection for the later unbind.
                adUnit.getApplicationContext().bindService(intent, boundConnection = connection, Context.BIND_AUTO_CREATE);
            }
        } else {
            try {
                // Incremented before registering, so the counter already covers the accept or deny
                // that will call releaseService.
                bindCount.incrementAndGet();
                BaseActivity.this.serverBinder.registerCallback(startTime, callback);
                BaseActivity.this.serverBinder.requestpermission(startTime, requested);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Decrements the shared counter and unbinds at zero. For example, two requests sent through
     * one binding raise it to 2; the first result leaves 1 and the second unbinds.
     */
    public final void releaseService() {
        int count = bindCount.decrementAndGet();
        if (count == 0) {
            adUnit.getApplicationContext().unbindService(boundConnection);
            this.serverBinder = null;
        }
    }

    /**
     * Each queued request adds one to the counter, registers its saved callback and sends its
     * permissions, in queue order; a RemoteException skips that entry. Both collections are
     * cleared afterwards, failed entries included.
     */
    public final void flushPending() {
        for (PendingRequest p : pendingRequests) {
            try {
                bindCount.incrementAndGet();
                serverBinder.registerCallback(p.key, callbacks.get(p.key));
                serverBinder.requestpermission(p.key, p.permissions);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.clear();
        pendingRequests.clear();
    }


    public static AtomicInteger bindCount() {
        return bindCount;
    }


    /**
     * Rejects a null permission array, and also more than one permission when singlePermission is
     * set.
     */
    public final void checkArgs() {
        if (requested == null) throw new IllegalArgumentException(Strings.decode(""));
        if (singlePermission && requested.length > 1)
            throw new IllegalArgumentException(Strings.decode(""));
    }


    /**
     * Setters return this so calls can be chained before execute.
     */
    public BaseActivity setHost(Object host) {
        this.host = host;
        return this;
    }


    public BaseActivity setPermissions(String[] permissions) {
        this.requested = permissions;
        return this;
    }

    /**
     * checkArgs runs first so that collectGranted and the later steps can index requested. Below
     * API 23 every requested permission is reported as granted without checking.
     */
    public void execute() {

        checkArgs();
        collectGranted();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                if (host instanceof CallbackBase) {
                    ((CallbackBase) host).handleGranted(requested);
                } else {
                    RuntimeHelper.dispatch(host, attempts, PermissionGranted.class, requested);
                }
            } catch (Exception e) {

            }
            return;
        }

        // When everything is already held, the host hears of the grant at once, and exceptions it
        // throws are ignored.
        if (this.hasPermissions(requested)) {
            try {
                if (host instanceof CallbackBase) {
                    ((CallbackBase) host).handleGranted(requested);
                } else {
                    RuntimeHelper.dispatch(host, attempts, PermissionGranted.class, requested);
                }
            } catch (Exception e) {

            }

        } else {
            if (fallback) {
                ((CallbackBase) host).handleFallback(new Payload() {
                });
            } else {
                // A rationale payload is sent only in single mode when
                // RuntimeHelper.checkPermission returns 0 for the one permission; any other code
                // leads to requestNow.
                if (singlePermission && RuntimeHelper.checkPermission(adUnit, requested[0]) == 0) {
                    if (host instanceof CallbackBase) {
                        ((CallbackBase) host).handle(new Payload() {
                        });
                    }else {
                        RuntimeHelper.dispatch(host, attempts, PermissionRationale.class, new Payload() {});
                    }
                } else {
                    requestNow();
                }
            }
        }
    }


    /**
     * Compares adUnit's package name with RuntimeHelper.getExpectedPackage; a null expected value
     * gives false.
     */
    public final boolean isSamePackage() {
        if (this.adUnit.getPackageName().equals(RuntimeHelper.getExpectedPackage())) {
            return true;
        } else {
            return false;
        }
    }


    public final void addPending(long l, String[] r) {
        pendingRequests.add(new PendingRequest(l, r));
    }

    /**
     * Null or empty arrays add nothing; existing map entries are kept, so repeated calls only add.
     */
    public final void collectGranted() {
        if (requested != null) {
            if (requested.length > 0) {
                for (String t : requested) {
                    int code = RuntimeHelper.checkPermission(adUnit, t);
                    if (code == PackageManager.PERMISSION_GRANTED) {
                        granted.put(t, true);
                    }
                }
            }
        }
    }

    public final boolean isActivity(Context context) {
        return context instanceof Activity;
    }

    /**
     * Both overloads only forward to the platform call; results arrive in the host's
     * onRequestPermissionsResult.
     */
    public void requestPermissions(Activity host, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(host, permissions, requestCode);
    }

    public void requestPermissions(Fragment host, String[] permissions, int requestCode) {
        host.requestPermissions(permissions, requestCode);
    }

    /**
     * Builds an intent whose data URI carries the package name. An Activity context starts it for
     * a result with code 152 unless exactly one request code is given; any other context starts it
     * in a new task.
     */
    public final void openAppSettings(Context context, int... requestCode) {
        Intent i = new Intent(Strings.decode(""));
        i.setData(Uri.fromParts(Strings.decode(""), context.getPackageName(), null));
        if (context instanceof Activity) {
            int code = 152;
            if (requestCode.length == 1) code = requestCode[0];
            ((Activity) context).startActivityForResult(i, code);
        } else {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }


    /**
     * Runs a command through Runtime.exec and returns the first line of its output, or null after
     * an IOException; the finally block closes the reader on every path.
     */
    public final String readOutput() {
        String argument = Strings.decode("");
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            process = Runtime.getRuntime().exec(Strings.decode("") + argument);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = bufferedReader.readLine();
            bufferedReader.close();
            return line;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Sends an intent with a category and an extra holding name; if no activity matches, app
     * settings open instead.
     */
    public final void launchCategory(Context context, int[] requestCode, String name) {
        try {
            Intent intent = new Intent(Strings.decode(""));
            intent.addCategory(Strings.decode(""));
            intent.putExtra(Strings.decode(""), name);
            // Shared by every launcher: a result is requested only from an Activity context with
            // exactly one request code.
            if (isActivity(context) && requestCode.length == 1) {
                ((Activity) context).startActivityForResult(intent, requestCode[0]);
            } else {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            openAppSettings(context, requestCode);
        }
    }

    /**
     * Uses name as the intent action aimed at a fixed component; any exception falls back to app
     * settings.
     */
    public final void launchSettings(Context context, int[] requestCode, String name) {
        try {
            Intent intent = new Intent(name);
            intent.setComponent(new ComponentName(Strings.decode(""), Strings.decode("")));

            if (isActivity(context) && requestCode.length == 1) {
                ((Activity) context).startActivityForResult(intent, requestCode[0]);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            openAppSettings(context, requestCode);

        }
    }

    /**
     * Chooses one of two intents by comparing readOutput's result with fixed strings; a null
     * result fails every equals check, so any other value opens app settings and returns.
     */
    public final void launchWithToast(Context context, int[] requestCode, String name) {
        String rom = readOutput();
        Intent intent = new Intent();
        if (Strings.decode("").equals(rom) || Strings.decode("").equals(rom)) {
            intent.setAction(Strings.decode(""));
            intent.setClassName(Strings.decode(""), Strings.decode(""));
            intent.putExtra(Strings.decode(""), name);
        } else if (Strings.decode("").equals(rom) || Strings.decode("").equals(rom) || Strings.decode("").equals(rom)) {
            intent.setAction(Strings.decode(""));
            intent.setClassName(Strings.decode(""), Strings.decode(""));
            intent.putExtra(Strings.decode(""), name);
        } else {
            openAppSettings(context, requestCode);
            return;
        }

        try {
            // A toast is shown before the launch, and if either step throws, app settings open
            // instead.
            Toast toast = Toast.makeText(this.adUnit, this.adUnit.getString(R.string.toast_message), Toast.LENGTH_SHORT);
            ShadowToast.show(toast);
            if (isActivity(context) && requestCode.length == 1) {
                ((Activity) context).startActivityForResult(intent, requestCode[0]);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            openAppSettings(context, requestCode);
        }

    }


    /**
     * Same as launchSettings except that NEW_TASK is set even when starting for a result.
     */
    public final void launchWithFlags(Context context, int[] requestCode, String name) {
        try {
            Intent intent = new Intent(name);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName(Strings.decode(""), Strings.decode("")));

            if (isActivity(context) && requestCode.length == 1) {
                ((Activity) context).startActivityForResult(intent, requestCode[0]);
            } else {
                context.startActivity(intent);
            }
        } catch (
                Exception e) {
            e.printStackTrace();
            openAppSettings(context, requestCode);

        }
    }

    /**
     * Targets a fixed component with name as the action, and falls back to app settings on any
     * exception.
     */
    public final void launchComponent(Context context, int[] requestCode, String name) {
        try {
            Intent intent = new Intent(name);
            intent.setComponent(new ComponentName(Strings.decode(""), Strings.decode("")));

            if (isActivity(context) && requestCode.length == 1) {
                ((Activity) context).startActivityForResult(intent, requestCode[0]);
            } else {
                context.startActivity(intent);
            }
        } catch (
                Exception e) {
            e.printStackTrace();
            openAppSettings(context, requestCode);

        }
    }


    /**
     * Passes the app's package name as the name argument to the launchers.
     */
    public void requestByVendor(Context context, int... requestCode) {
        String brand = android.os.Build.MANUFACTURER;
        String permission = context.getApplicationInfo().packageName;

        // match the manufacturer by hash first, then by the decoded name
        int vendor;
        // Maps MANUFACTURER to an index in two steps: a switch on hashCode, then an exact equals
        // check, so a different brand that shares a hash still gives -1.
        switch (brand.hashCode()) {
            case -1678088054:
                vendor = brand.equals(Strings.decode("")) ? 3 : -1;
                break;
            case -1675632421:
                vendor = brand.equals(Strings.decode("")) ? 5 : -1;
                break;
            case 2427:
                vendor = brand.equals(Strings.decode("")) ? 8 : -1;
                break;
            case 2432928:
                vendor = brand.equals(Strings.decode("")) ? 2 : -1;
                break;
            case 2582855:
                vendor = brand.equals(Strings.decode("")) ? 7 : -1;
                break;
            case 3620012:
                vendor = brand.equals(Strings.decode("")) ? 1 : -1;
                break;
            case 74224812:
                vendor = brand.equals(Strings.decode("")) ? 4 : -1;
                break;
            case 1864941562:
                vendor = brand.equals(Strings.decode("")) ? 6 : -1;
                break;
            case 2141820391:
                vendor = brand.equals(Strings.decode("")) ? 0 : -1;
                break;
            default:
                vendor = -1;
                break;
        }

        // Each index picks a launcher; indexes 1, 2, 3 and 6 reach wrappers that only call
        // openAppSettings, and -1 calls it directly.
        switch (vendor) {
            case 0:
                launchWithFlags(context, requestCode, permission);
                break;
            case 1:
                notifyFallback(context, requestCode);
                break;
            case 2:
                detailsFallback(context, requestCode);
                break;
            case 3:
                categoryFallback(context, requestCode);
                break;
            case 4:
                launchCategory(context, requestCode, permission);
                break;
            case 5:
                launchWithToast(context, requestCode, permission);
                break;
            case 6:
                Log.d(Strings.decode(""), Strings.decode(""));
                settingsFallback(context, requestCode);
                break;
            case 7:
                launchComponent(context, requestCode, permission);
                break;
            case 8:
                launchSettings(context, requestCode, permission);
                break;
            default:
                openAppSettings(context, requestCode);
                break;
        }
    }

    /**
     * Each of these four wrappers only delegates to openAppSettings.
     */
    public final void settingsFallback(Context context, int[] requestCode) {
        openAppSettings(context, requestCode);
    }

    public final void categoryFallback(Context context, int[] requestCode) {
        openAppSettings(context, requestCode);
    }

    public final void notifyFallback(Context context, int[] requestCode) {
        openAppSettings(context, requestCode);
    }

    public final void detailsFallback(Context context, int[] requestCode) {
        openAppSettings(context, requestCode);
    }


    /**
     * A queued request's key and permissions; as an inner class, each instance also holds the
     * BaseActivity that created it.
     */
    public class PendingRequest {
        public long key;
        public String[] permissions;

        public PendingRequest(long key, String[] permissions) {
            this.key = key;
            this.permissions = permissions;
        }
    }
}
