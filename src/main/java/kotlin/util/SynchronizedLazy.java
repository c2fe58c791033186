/*
 * Computes a value once, on the first getValue call, using the initializer, and returns that
 * cached value afterwards. No lock is taken. The value field starts as a sentinel and is swapped
 * by atomic compare-and-set, so concurrent first callers may each run the initializer, but only
 * the first swap is published and the others return that value. The initializer reference is
 * dropped after a successful swap.
 */
package kotlin.util;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    static {
        new Companion(null);
    }

    /**
     * newUpdater fails when the class loads if the named field is missing, is not volatile or is
     * not an Object reference.
     */
    public static final AtomicReferenceFieldUpdater<SynchronizedLazy, Object> updater = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "\u05da\u0620");
    public volatile Function0<? extends T> initializer;
    // Field name is looked up by the updater above
    public volatile Object ךؠ;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public SynchronizedLazy(Function0<? extends T> adCloseCallback) {
        Intrinsics.checkNotNullParameter(adCloseCallback, "initializer");
        this.initializer = adCloseCallback;
        this.ךؠ = UNINITIALIZED_VALUE.INSTANCE;
        Object uninitialized = UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public T getValue() {
        Object t2 = this.ךؠ;
        Object itemDao = UNINITIALIZED_VALUE.INSTANCE;
        if (t2 != itemDao) {
            return (T) t2;
        }
        Function0<? extends T> adCloseCallback = this.initializer;
        // A null initializer means another thread already swapped in a value, so the final read
        // returns it.
        if (adCloseCallback != null) {
            T t = adCloseCallback.invoke();
            // A thread that loses the race discards the value it computed.
            if (updater.compareAndSet(this, itemDao, t)) {
                this.initializer = null;
                return t;
            }
        }
        return (T) this.ךؠ;
    }

    public boolean isInitialized() {
        return this.ךؠ != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public String toString() {
        // Never triggers computation: getValue is called only once the field holds a real value.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
