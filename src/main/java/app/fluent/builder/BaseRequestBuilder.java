/*
 * Narrows the return type of Glide's request-option setters to this class, so a chain of calls
 * keeps this type and can still be passed wherever request options are expected. Each override
 * hands its arguments to the matching RequestOptions method and casts what comes back. The cast
 * relies on those methods returning either this object or a clone of it, and a clone keeps the
 * runtime class. autoClone is the one override that returns this instead of the superclass result.
 */
package app.fluent.builder;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/** Options whose overrides return this type so calls can be chained. */
public final class BaseRequestBuilder extends RequestOptions implements Cloneable {

    @CheckResult
    @Override
    public BaseRequestBuilder clone() {
        // Object-level cloning keeps the runtime class, so the copy is a BaseRequestBuilder and
        // the cast succeeds; @CheckResult flags callers that ignore the copy.
        return (BaseRequestBuilder) super.clone();
    }

    @NonNull
    @Override
    public BaseRequestBuilder autoClone() {
        // The superclass's return value is dropped and this is returned directly, so the chain
        // continues on the same instance.
        super.autoClone();

        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder placeholder(@DrawableRes int resourceId) {
        return (BaseRequestBuilder) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder skipMemoryCache(boolean skip) {
        // true makes the load bypass the memory cache, while false lets the memory cache be used.
        return (BaseRequestBuilder) super.skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder fitCenter() {
        return (BaseRequestBuilder) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder centerInside() {
        return (BaseRequestBuilder) super.centerInside();
    }

    @NonNull
    @Override
    public BaseRequestBuilder dontTransform() {
        return (BaseRequestBuilder) super.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestBuilder sizeMultiplier(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // The annotation limits the multiplier to 0..1; for example 0.5 on a 200 by 100 target
        // asks for a 100 by 50 load.
        return (BaseRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder override(int width, int height) {
        // Width and height are pixel sizes that replace the target's own measured size for this
        // load.
        return (BaseRequestBuilder) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder decode(@NonNull Class<?> resourceClass) {
        return (BaseRequestBuilder) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder priority(@NonNull Priority Priority) {
        return (BaseRequestBuilder) super.priority(Priority);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder transform(@NonNull Transformation<Bitmap> transformation) {
        return (BaseRequestBuilder) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> BaseRequestBuilder set(
            @NonNull Option<Y> option, @NonNull Y value) {
        // The type parameter Y ties the value's type to the option's type, so a mismatched value
        // fails at compile time.
        return (BaseRequestBuilder) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder signature(@NonNull Key options) {
        return (BaseRequestBuilder) super.signature(options);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder diskCacheStrategy(@NonNull DiskCacheStrategy sourceTable) {
        return (BaseRequestBuilder) super.diskCacheStrategy(sourceTable);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Merges another options object's settings into this one and keeps this type for further
        // chaining.
        return (BaseRequestBuilder) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder downsample(@NonNull DownsampleStrategy requestOptions) {
        return (BaseRequestBuilder) super.downsample(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder useAnimationPool(boolean animate) {
        return (BaseRequestBuilder) super.useAnimationPool(animate);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder dontAnimate() {
        return (BaseRequestBuilder) super.dontAnimate();
    }

}
