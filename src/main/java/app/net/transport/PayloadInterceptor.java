package app.net.transport;

import android.content.Context;

import java.io.IOException;

import app.net.HttpTask;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request of {@link HttpTask}: names its address and puts its method and body on the request
 * builder; the task runs it through its client, where it also stands as an interceptor.
 */
public abstract class PayloadInterceptor implements Interceptor {
    protected HttpTask<?> task;

    public void attach(HttpTask<?> task) {
        this.task = task;
    }

    public abstract HttpUrl getUrl();

    /** Puts the method and the body on the request. */
    public abstract void configure(Request.Builder builder) throws IOException;

    public String getTag() {
        return null;
    }

    public String getKey() {
        return String.valueOf(getUrl());
    }

    public void prepare() {
    }

    public void beforeBuild() {
    }

    public void configure(Context context, Request.Builder builder) {
    }

    public void afterBuild() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
