/*
 * Extends Glide's RequestBuilder so every chained load and option call returns this generic type,
 * letting callers keep a typed builder while they add listeners, sources and display options
 * before starting the request. The constructor passes the Glide instance, the owning request
 * manager, the class the result is transcoded to and a context straight to the superclass. Every
 * other method forwards to the superclass method of the same name and casts the result. That cast
 * relies on the result being this builder or a clone of it.
 */
package app.fluent.builder;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/** Request builder whose overrides return this type so calls can be chained. */
public class TypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    public TypedRequestBuilder(
            @NonNull Glide baseLoader,
            @NonNull RequestManager AppRuntime,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        // transcodeClass fixes TranscodeType, the type that listeners and targets receive.
        super(baseLoader, AppRuntime, transcodeClass, context);
    }

    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> clone() {
        // The copy keeps the runtime class, so the cast to this generic type succeeds.
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> placeholder) {
        // This replaces any listeners already set with the given one, and null clears them;
        // addListener below appends instead.
        return (TypedRequestBuilder<TranscodeType>) super.listener(placeholder);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (TypedRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> fitCenter() {
        return (TypedRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> centerInside() {
        return (TypedRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> thumbnail(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Loads a reduced copy first as a thumbnail; for example 0.25 on a 400 by 400 target
        // requests a 100 by 100 preview.
        return (TypedRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> override(int width, int height) {
        // Fixed pixel size that takes the place of the target's own measured size.
        return (TypedRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (TypedRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> load(@Nullable Object args) {
        // Accepts any model type; Java picks the String overload below whenever the argument's
        // static type is String.
        return (TypedRequestBuilder<TranscodeType>) super.load(args);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> load(@Nullable String currentClass) {
        // A String model takes this overload; the returned builder still needs a target before any
        // load starts.
        return (TypedRequestBuilder<TranscodeType>) super.load(currentClass);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> priority(@NonNull Priority Priority) {
        return (TypedRequestBuilder<TranscodeType>) super.priority(Priority);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> TypedRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // The type parameter Y ties the value's type to the option's type, so a mismatched value
        // fails at compile time.
        return (TypedRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> signature(@NonNull Key options) {
        return (TypedRequestBuilder<TranscodeType>) super.signature(options);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy sourceTable) {
        return (TypedRequestBuilder<TranscodeType>) super.diskCacheStrategy(sourceTable);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Merges the given options into this builder's options and keeps this type for further
        // chaining.
        return (TypedRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> class_) {
        // Appends to the current listeners rather than replacing them, so several listeners can
        // observe one request.
        return (TypedRequestBuilder<TranscodeType>) super.addListener(class_);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy class_) {
        // Chooses how a decoded image is scaled down toward the requested size.
        return (TypedRequestBuilder<TranscodeType>) super.downsample(class_);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> useAnimationPool(boolean animate) {
        return (TypedRequestBuilder<TranscodeType>) super.useAnimationPool(animate);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> dontAnimate() {
        return (TypedRequestBuilder<TranscodeType>) super.dontAnimate();
    }
}
