package app.fluent.builder;

import support.common.util.Checks;

import app.bridge.load.DataSource;
import app.bridge.load.engine.LoadException;
import app.bridge.request.AppComponents;
import app.bridge.request.target.Target;
import app.fluent.core.text.StringDecoder;

/**
 * Forwards load results to an {@link ImageLoader.Callback2}.
 */
public final class TransitionWrapper<T> implements AppComponents<T> 
{
    public final ImageLoader.Callback2<T> callback;

    public TransitionWrapper(ImageLoader.Callback2<T> callback) 
    {
        Checks.checkNotNull(callback, StringDecoder.decode(""));
        this.callback = callback;
    }

    @Override
    public boolean onResourceReady(T resource,
        Object model, Target<T> target,
        DataSource dataSource,
        boolean isFirstResource) 
    {
        callback.onSuccess(resource);
        return false;
    }

    @Override
    public boolean onLoadFailed(LoadException exception,
        Object model, Target<T> target,
        boolean isFirstResource) 
    {
        callback.onFailure();
        return false;
    }
}
