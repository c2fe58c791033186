/*
 * Holds one Handler bound to the main thread's Looper, created when the class is initialized, and
 * hands it out through a static getter and through the Companion object. Both Companion getters
 * return that same instance.
 */
package app.toast.util;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MainHandler {
    public static final MainHandlerCompanion Companion = new MainHandlerCompanion(null);

    /**
     * Work posted here runs on the main thread whichever thread posts it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final Handler getMainHandler() {
        return mainHandler;
    }

    public static final class MainHandlerCompanion {
        public MainHandlerCompanion() {
        }

        public MainHandlerCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final Handler getMainHandler() {
            return MainHandler.getMainHandler();
        }

        public final Handler getHandler() {
            return getMainHandler();
        }
    }
}
