package xposed.api.core.hook;

import android.os.Bundle;

import hookkit.core.core.core.MethodHook;

/**
 * Stand-in for the hook framework's second callback form (an Xposed-style XC_MethodHook under another
 * name), which no registry serves: the same before/after callbacks, with {@link HookParam}.
 */
public abstract class BaseLoader extends MethodHook {
    public void beforeHookedMethod(HookParam param) throws Throwable {
    }

    public void afterHookedMethod(HookParam param) throws Throwable {
    }

    @Override
    public final void beforeHookedMethod(MethodHook.Param param) throws Throwable {
        beforeHookedMethod((HookParam) param);
    }

    @Override
    public final void afterHookedMethod(MethodHook.Param param) throws Throwable {
        afterHookedMethod((HookParam) param);
    }

    public static class HookParam extends MethodHook.Param {
        public HookParam(Object thisObject, Object[] args) {
            super(thisObject, args);
        }

        public Bundle getExtras() {
            return getExtra();
        }
    }
}
