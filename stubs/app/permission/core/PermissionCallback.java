package app.permission.core;

import java.util.List;

/** Stand-in for XXPermissions' OnPermissionCallback (the library isn't served): see {@link AppStateChecker}. */
public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
