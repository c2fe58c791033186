package app.internal.reflect.util.bridge;

import app.android.util.HiddenApiReflect;

/** Reads the system's properties, which the SDK hides, by reflection; "" when one can't be read. */
public final class ReflectiveInvoker {
    private static final ReflectiveInvoker instance = new ReflectiveInvoker();

    public static ReflectiveInvoker getInstance() {
        return instance;
    }

    public String getString(String key) {
        try {
            return (String) HiddenApiReflect.invoke(null, "android.os.SystemProperties", "get", new Class<?>[] {String.class}, key);
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}
