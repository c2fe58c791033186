/*
 * Implements a Store whose reads and writes go to named key-value stores opened from the held
 * context. request takes the key and store name from the request's result parameters, reads the
 * value and hands it, or null when the result is not valid, to the callback before returning.
 * saveTask writes non-null values and cancelTask does nothing, both completing without suspending.
 * One shared instance is created lazily through Companion.getInstance and keeps the application
 * context, not the caller's.
 */
package app.cache.store.impl;

import android.content.Context;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.base.api.PendingRequest;
import app.cache.store2.Store;
import app.core.cache.store.local.impl.prefs.KeyValueStore;
import app.bridge.Strings;
import app.network.request.Callback2;
import app.network.request.Request2.Response2;

public final class CacheStore implements Store {
    /**
     * Volatile so that the unlocked first read in getInstance sees a fully built store published
     * by another thread.
     */
    public static volatile CacheStore instance;
    public static final Companion Companion;
    public final Context context;

    static {
        Strings.decode("");
        Companion = new Companion(null);
    }

    public CacheStore(Context context) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        this.context = context;
    }

    public static final CacheStore getCachedInstance() {
        return instance;
    }

    public static final void setCachedInstance(CacheStore store) {
        instance = store;
    }

    /**
     * Opens the named store again on every call and returns whatever it holds for key; this class
     * keeps no opened store between calls.
     */
    public final Object read(String key, String name) {
        KeyValueStore keyValueStore = KeyValueStore.open(context, name);
        Intrinsics.checkNotNullExpressionValue(keyValueStore, Strings.decode(""));
        return keyValueStore.get(key);
    }

    @Override
    public Object saveTask(String name, String key, Object value, Continuation<? super Unit> continuation) {
        Unit result;
        if (value != null) {
            // The value must be Serializable, otherwise the cast throws ClassCastException before
            // anything is written.
            KeyValueStore.open(context, name).put(key, (Serializable) value);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        // Completes without suspending; a null value stores nothing
        if (result == null || result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return Unit.INSTANCE;
        }
        return result;
    }

    @Override
    public Object cancelTask(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public <T> void request(PendingRequest<T> request, Callback2<T> callback) {
        Intrinsics.checkNotNullParameter(request, Strings.decode(""));
        Intrinsics.checkNotNullParameter(callback, Strings.decode(""));
        // The result must be non-null or checkNotNull throws NullPointerException; its message
        // field is used as the key and its error message field as the store name.
        Response2 message = request.getRequest().getParams().getResult();
        Intrinsics.checkNotNull(message);
        Object result;
        if (message.isValid()) {
            String key = message.getMessage();
            // A null key or name is replaced by a fixed default string, so read is never given
            // null.
            String storedKey = key == null ? Strings.decode("") : key;
            String name = message.getErrorMessage();
            result = read(storedKey, name == null ? Strings.decode("") : name);
        } else {
            result = null;
        }
        // The callback runs on the calling thread before request returns; the cast is unchecked,
        // so a stored object of another type only fails where the caller uses it as T.
        callback.onResult((T) result);
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Double-checked lazy creation of the shared instance
        public final CacheStore getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, Strings.decode(""));
            CacheStore store = CacheStore.getCachedInstance();
            if (store == null) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a store.
                synchronized (this) {
                    store = CacheStore.getCachedInstance();
                    if (store == null) {
                        // The application context is kept so the shared store does not hold on to
                        // a short-lived context passed by the caller.
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext,
                                Strings.decode(""));
                        store = new CacheStore(applicationContext);
                        Companion companion = CacheStore.Companion;
                        CacheStore.setCachedInstance(store);
                    }
                }
            }
            return store;
        }
    }
}
