package app.network.params;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.bridge.Strings;

public class ReflectionUtil {

    public static boolean isPrimitiveWrapper(Object obj) {
        try {
            Field primitiveType = obj.getClass().getField(Strings.decode(""));
            return ((Class) primitiveType.get(null)).isPrimitive();
        } catch (Exception e) {
            return false;
        }
    }

    public static Class resolveArgType(Object obj) {
        if (obj instanceof Integer) return int.class;
        if (obj instanceof Float) return float.class;
        if (obj instanceof Double) return double.class;
        if (obj instanceof Long) return long.class;
        if (obj instanceof Short) return short.class;
        if (obj instanceof Boolean) return boolean.class;
        if (obj instanceof Byte) return byte.class;
        if (obj instanceof Character) return char.class;
        return obj.getClass();
    }

    public static Object invokeStatic(String className, String methodName, Object... args)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName(className);
        if (args == null) {
            Method method = clazz.getMethod(methodName);
            return method.invoke(null);
        }
        Class[] argTypes = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            if (isPrimitiveWrapper(args[i])) {
                argTypes[i] = resolveArgType(args[i]);
            } else {
                argTypes[i] = args[i].getClass();
            }
        }
        Method method = clazz.getMethod(methodName, argTypes);
        return method.invoke(null, args);
    }

    public static Object invokeStatic(String className, String methodName, Class[] argTypes, Object... args)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName(className);
        if (args == null) {
            Method method = clazz.getMethod(methodName);
            return method.invoke(null);
        }
        Method method = clazz.getMethod(methodName, argTypes);
        return method.invoke(null, args);
    }
}
