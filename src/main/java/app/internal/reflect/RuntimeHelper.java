package app.internal.reflect;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/** The requester's checks and its call of the host's annotated methods. */
public final class RuntimeHelper {
    /** The package that declares {@link PermissionActivity}: the app's own. */
    public static final String expectedPackage = "com.torvinor.jzcts";

    public static String getExpectedPackage() {
        return expectedPackage;
    }

    /** 0 granted; 1 denied and can be asked again (its reason may be shown); -1 not asked yet or denied for good. */
    public static int checkPermission(Context context, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return 0;
        }
        if (context instanceof Activity && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
            return 1;
        }
        return -1;
    }

    /** Calls each method of the host marked with {@code type} whose code is {@code requestCode}, with {@code args} if it takes one. */
    public static void dispatch(Object host, int requestCode, Class<? extends Annotation> type, Object args) {
        if (host == null) return;
        for (Method method : host.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(type);
            if (annotation == null) continue;
            try {
                if ((int) type.getMethod("value").invoke(annotation) != requestCode) continue;
                method.setAccessible(true);
                if (method.getParameterTypes().length == 0) {
                    method.invoke(host);
                } else {
                    method.invoke(host, args);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
