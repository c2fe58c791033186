/*
 * Lets callers observe LiveData with a Kotlin function, tied to the lifecycle owner's active
 * state.
 */
package app.livedata.bind;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveDataKt {
    public static final <T> void observe(
            LifecycleOwner lifecycleOwner,
            LiveData<T> liveData,
            Function1<? super T, Unit> callback) {
        liveData.observe(
                lifecycleOwner,
                (obj) -> deliver(callback, obj));
    }

    /**
     * The Function1 is raw, so each emitted value is passed on unchecked, and the Unit result is
     * ignored.
     */
    public static final void deliver(Function1 callback, Object obj) {
        callback.invoke(obj);
    }
}
