package xposed.api.core.hook;

import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import hookkit.core.core.core.MethodHook;

/**
 * Stand-in for the hook framework's "find and hook a method" helper (Xposed-style), which no registry
 * serves: a JVM can't redirect a framework method, so this finds the method (failing as the framework
 * does when there is none) and keeps its callback; no call is redirected on this host.
 */
public final class HookHelper {
    static final Map<Member, List<MethodHook>> hooks = new HashMap<>();

    private HookHelper() {
    }

    /** The last argument is the callback; the ones before it are the parameter types. */
    public static synchronized Member hookMethod(Class<?> clazz, String name, Object... typesAndCallback) {
        Class<?>[] types = Arrays.copyOf(typesAndCallback, typesAndCallback.length - 1, Class[].class);
        MethodHook callback = (MethodHook) typesAndCallback[typesAndCallback.length - 1];
        Member method;
        try {
            method = clazz.getDeclaredMethod(name, types);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(clazz.getName() + '#' + name);
        }
        hooks.computeIfAbsent(method, m -> new ArrayList<>()).add(callback);
        return method;
    }
}
