package app.internal.reflect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.internal.reflect.annotation.PermissionBlocked;
import app.internal.reflect.annotation.PermissionDenied;
import app.internal.reflect.annotation.PermissionGranted;

/** Permission requester: an activity asks for a permission; the system's answer runs its annotated method. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    static final String[] CAMERA = {Manifest.permission.CAMERA};

    public static class Host extends Activity {
        String heard;

        @PermissionGranted
        void granted(String[] permissions) {
            heard = "granted " + permissions[0];
        }

        @PermissionDenied
        void denied(String[] permissions) {
            heard = "denied " + permissions[0];
        }

        @PermissionBlocked
        void blocked(String[] permissions) {
            heard = "blocked " + permissions[0];
        }
    }

    @Test
    public void theSystemsAnswerRunsTheHostsMethod() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();

        PermissionActivity window = ask(host);
        assertArrayEquals(CAMERA, shadowOf(window).getLastRequestedPermission().requestedPermissions);
        shadowOf(host.getApplication()).grantPermissions(CAMERA);
        window.onRequestPermissionsResult(1, CAMERA, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("granted " + CAMERA[0], host.heard);

        shadowOf(host.getApplication()).denyPermissions(CAMERA);
        window = ask(host);
        shadowOf(window.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA[0], true);
        window.onRequestPermissionsResult(1, CAMERA, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("denied " + CAMERA[0], host.heard);

        window = ask(host);
        shadowOf(window.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA[0], false);
        window.onRequestPermissionsResult(1, CAMERA, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("blocked " + CAMERA[0], host.heard);
    }

    private static PermissionActivity ask(Host host) {
        BaseActivity.create(host).setHost(host).setPermissions(CAMERA).execute();
        return Robolectric.buildActivity(PermissionActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }
}
