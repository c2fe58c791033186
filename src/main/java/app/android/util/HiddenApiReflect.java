package app.android.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/** Calls a method that the SDK hides, by reflection: on the named class, or on the target's own. */
public final class HiddenApiReflect {
    private HiddenApiReflect() {
    }

    public static Object invoke(Object target, String className, String methodName, Class<?>[] types, Object... args)
            throws ReflectiveOperationException {
        Class<?> owner = TextUtils.isEmpty(className) ? target.getClass() : Class.forName(className);
        Method method = owner.getDeclaredMethod(methodName, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }
}
