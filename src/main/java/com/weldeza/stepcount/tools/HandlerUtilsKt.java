/*
 * Runs a callback now or later on the shared main handler. runDelayed posts with the callback
 * object as token so removeFromMainHandler can cancel it. runDelayedUntil posts after a delay and
 * registers a lifecycle observer that cancels the pending post and unregisters itself once the
 * chosen event arrives. The $default variant fills in omitted arguments, then delegates.
 */
package com.weldeza.stepcount.tools;

import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import app.toast.util.MainHandler;
import app.bridge.Strings;

public final class HandlerUtilsKt {
    public static final void removeFromMainHandler(final Function0<Unit> adCloseCallback) {
        Intrinsics.checkNotNullParameter(adCloseCallback, Strings.decode(""));
        // Removes what runDelayed posted for this callback, which it posts under the callback as token.
        MainHandler.Companion.getMainHandler().removeCallbacksAndMessages(adCloseCallback);
    }

    /**
     * Invokes on the calling thread, exactly like runNow and runDirect; the bodies are identical.
     */
    public static final void runSafely(Function0<Unit> adCloseCallback) {
        Intrinsics.checkNotNullParameter(adCloseCallback, Strings.decode(""));
        adCloseCallback.invoke();
    }

    public static final void runDelayed(long j, final Function0<Unit> adCloseCallback) {
        Intrinsics.checkNotNullParameter(adCloseCallback, Strings.decode(""));
        // postAtTime at uptimeMillis()+j times like postDelayed(j) but also attaches a token; e.g.
        // j=500 runs about 500 ms later unless removed first. Posting one callback twice shares
        // the token, so one removal clears both.
        MainHandler.Companion.getMainHandler().postAtTime(new Runnable() {
            @Override
            public final void run() {
                HandlerUtilsKt.runNow(adCloseCallback);
            }
        }, adCloseCallback, SystemClock.uptimeMillis() + j);
    }

    public static final void runDelayedUntil(LifecycleOwner lifecycleOwner, long j, Lifecycle.Event event, final Function0<Unit> adCloseCallback) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, Strings.decode(""));
        Intrinsics.checkNotNullParameter(event, Strings.decode(""));
        Intrinsics.checkNotNullParameter(adCloseCallback, Strings.decode(""));
        // One Runnable instance is used for both postDelayed and removeCallbacks, because removal
        // matches the exact instance posted.
        final Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                HandlerUtilsKt.runDirect(adCloseCallback);
            }
        };
        final Lifecycle.Event event2 = event;
        final LifecycleOwner lifecycleOwner2 = lifecycleOwner;
        LifecycleObserver lifecycleObserver = new LifecycleObserver() {
            // Cancels the post if it is still pending and unregisters, so the callback cannot fire
            // after the chosen event and this observer is not called again.
            public final void cleanup() {
                MainHandler.Companion.getMainHandler().removeCallbacks(runnable);
                lifecycleOwner.getLifecycle().removeObserver(this);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                // Each handler acts only when its event is the requested one; other events leave
                // the post and the observer in place.
                if (event2 == Lifecycle.Event.ON_DESTROY) {
                    cleanup();
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public final void onPause() {
                if (event2 == Lifecycle.Event.ON_PAUSE) {
                    cleanup();
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public final void onStop() {
                if (event2 == Lifecycle.Event.ON_STOP) {
                    cleanup();
                }
            }
        };
        // If the callback runs first, the observer stays registered until the chosen event
        // arrives.
        lifecycleOwner2.getLifecycle().addObserver(lifecycleObserver);
        MainHandler.Companion.getMainHandler().postDelayed(runnable, j);
    }

    // Bit 0 of i selects the default delay, bit 1 the default event.
    public static void runDelayedUntil$default(LifecycleOwner lifecycleOwner, long j, Lifecycle.Event event, Function0 adCloseCallback, int i, Object obj) {
        if ((i & 1) != 0) {
            // A zero delay still goes through the handler, so the callback runs on a later pass of
            // the main loop rather than inline.
            j = 0;
        }
        // E.g. i=3 gives j=0 and ON_DESTROY; i=2 keeps the caller's delay but uses ON_DESTROY.
        if ((i & 2) != 0) {
            event = Lifecycle.Event.ON_DESTROY;
        }
        runDelayedUntil(lifecycleOwner, j, event, adCloseCallback);
    }

    public static final void runNow(Function0<Unit> adCloseCallback) {
        Intrinsics.checkNotNullParameter(adCloseCallback, Strings.decode(""));
        adCloseCallback.invoke();
    }

    public static final void runDirect(Function0<Unit> adCloseCallback) {
        Intrinsics.checkNotNullParameter(adCloseCallback, Strings.decode(""));
        adCloseCallback.invoke();
    }
}
