/*
 * Adapts a Callback2 to Glide's RequestListener: success passes on the resource, and failure calls
 * onFailure without the exception or the model.
 */
package app.fluent.builder;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.fluent.core.text.StringDecoder;

/**
 * Forwards load results to an {@link ImageLoader.Callback2}.
 */
public final class TransitionWrapper<T> implements RequestListener<T> 
{
    public final ImageLoader.Callback2<T> callback;

    public TransitionWrapper(ImageLoader.Callback2<T> callback) 
    {
        // A null callback throws here, at construction, and not later when a load finishes.
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
        this.callback = callback;
    }

    @Override
    public boolean onResourceReady(T resource,
        Object model, Target<T> target,
        DataSource dataSource,
        boolean isFirstResource) 
    {
        callback.onSuccess(resource);
        // Returning false lets Glide handle the result as usual, so the resource still reaches the
        // target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception,
        Object model, Target<T> target,
        boolean isFirstResource) 
    {
        callback.onFailure();
        // Returning false lets Glide go on with its normal failure handling, such as showing an
        // error drawable if one is set.
        return false;
    }
}
