/*
 * Stores the interceptor a converter receives and passes its key to log, which subclasses may
 * override; a null interceptor throws at getKey.
 */
package app.cache.response;

import app.net.transport.PayloadInterceptor;

public abstract class AbstractResponseConverter<T> implements ResponseConverter<T> {

    public PayloadInterceptor interceptor;


    public final PayloadInterceptor getInterceptor() {
        return interceptor;
    }

    @Override
    public final void setInterceptor(PayloadInterceptor interceptor) {
        this.interceptor = interceptor;
        log(interceptor.getKey());
    }

    public void log(String s) {

    }


}
