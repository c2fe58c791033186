package app.internal.reflect;

/** The window a request in the app's own package asks the system through. */
public final class ActivityRotator {
    public static Class<?> getTarget() {
        return PermissionActivity.class;
    }
}
