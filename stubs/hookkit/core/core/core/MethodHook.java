package hookkit.core.core.core;

import android.os.Bundle;

/**
 * Stand-in for the method-hook framework's callback (an Xposed-style XC_MethodHook), which no registry
 * serves and which can't hook a JVM: a callback gets the call's arguments before the hooked method
 * runs, may set the result (then the method is skipped), and sees the result after it.
 */
public abstract class MethodHook {
    public void beforeHookedMethod(Param param) throws Throwable {
    }

    public void afterHookedMethod(Param param) throws Throwable {
    }

    /** One hooked call: its receiver, arguments, result and a bundle the two callbacks share. */
    public static class Param {
        public Object thisObject;
        public Object[] args;
        private Object result;
        private final Bundle extra = new Bundle();

        public Param(Object thisObject, Object[] args) {
            this.thisObject = thisObject;
            this.args = args;
        }

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
        }

        public Bundle getExtra() {
            return extra;
        }
    }
}
