package app.permission.core;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for XXPermissions (no registry serves it), under the name the app calls it by: the members
 * the app calls. It asks for the permissions that are not granted yet through a hidden fragment and
 * reports what the user granted and denied.
 */
public final class AppStateChecker {
    private final Fragment host;
    private final List<String> permissions = new ArrayList<>();

    private AppStateChecker(Fragment host) {
        this.host = host;
    }

    public static AppStateChecker from(Fragment fragment) {
        return new AppStateChecker(fragment);
    }

    public AppStateChecker withPermissions(String[]... groups) {
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    public void request(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(host.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        FragmentActivity activity = host.requireActivity();
        activity.getSupportFragmentManager().beginTransaction()
                .add(new RequestFragment(missing.toArray(new String[0]), permissions, callback), null)
                .commitAllowingStateLoss();
    }

    /** Asks once and hands the answer on. */
    public static final class RequestFragment extends Fragment {
        private final String[] missing;
        private final List<String> all;
        private final PermissionCallback callback;

        public RequestFragment() {
            this(new String[0], new ArrayList<>(), null);
        }

        RequestFragment(String[] missing, List<String> all, PermissionCallback callback) {
            this.missing = missing;
            this.all = all;
            this.callback = callback;
        }

        @Override
        public void onStart() {
            super.onStart();
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (missing.length > 0) {
                requestPermissions(missing, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            List<String> granted = new ArrayList<>(all);
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    granted.remove(asked[i]);
                    denied.add(asked[i]);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                callback.onGranted(granted, true);
            } else {
                if (!granted.isEmpty()) {
                    callback.onGranted(granted, false);
                }
                callback.onDenied(denied, !shouldShowRequestPermissionRationale(denied.get(0)));
            }
        }
    }
}
