/*
 * Turns Retrofit callback events into calls of two supplied functions: only HTTP 200 passes the
 * body to success, other statuses pass code and reason to error, and transport failures pass a
 * fixed code.
 */
package app.network.request.call.impl.interceptor;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A default implementation of a [Callback].
 *
 * This [Callback] will pass the response body to **success** and the error code and message to **error**.
 */
public final class CallbackAdapter<T> implements Callback<T> {
    public final Function2<Call<T>, T, Unit> successCallback;
    public final Function3<Call<T>, Integer, String, Unit> errorCallback;

    static {
        new Defaults(null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CallbackAdapter(Function2<? super Call<T>, ? super T, Unit> successCallback,
            Function3<? super Call<T>, ? super Integer, ? super String, Unit> errorCallback) {
        // The double cast narrows the wildcard types so invoke accepts Call<T>, Integer and
        // String; generics are erased, so no runtime check happens.
        this.successCallback = (Function2<Call<T>, T, Unit>) (Function2) successCallback;
        this.errorCallback = (Function3<Call<T>, Integer, String, Unit>) (Function3) errorCallback;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        String message = t.getMessage();
        // A timeout yields code 3, any other throwable -1000; a null message becomes an empty
        // string.
        if (t instanceof SocketTimeoutException) {
            errorCallback.invoke(call, 3, message != null ? message : "");
        } else {
            errorCallback.invoke(call, -1000, message != null ? message : "");
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        int code = response.code();
        // Other 2xx codes such as 204 take the error path with their status line message.
        if (200 == code) {
            successCallback.invoke(call, response.body());
        } else {
            errorCallback.invoke(call, code, response.message());
        }
    }

    public static final class Defaults {
        public Defaults() {}

        public Defaults(DefaultConstructorMarker marker) {
            this();
        }
    }
}
