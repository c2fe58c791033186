package app.fluent.builder;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import app.media.loader.LoadPriority;
import app.media.loader.load.image.bitmap.PendingItem;
import app.media.loader.load.CacheItem;
import app.media.loader.load.LayoutIds;
import app.media.loader.load.AppComponents;
import app.media.loader.load.cache.CountingTableVisitor;
import app.media.loader.request.BaseActivity;
import app.media.loader.request.StringDecoder;

/** Options whose overrides return this type so calls can be chained. */
public final class BaseRequestBuilder extends StringDecoder implements Cloneable {

    @CheckResult
    @Override
    public BaseRequestBuilder clone() {
        return (BaseRequestBuilder) super.clone();
    }

    @NonNull
    @Override
    public BaseRequestBuilder autoClone() {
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
    public BaseRequestBuilder skipCache(boolean skip) {
        return (BaseRequestBuilder) super.skipCache(skip);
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
    public BaseRequestBuilder dontTransition() {
        return (BaseRequestBuilder) super.dontTransition();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestBuilder thumbnail(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (BaseRequestBuilder) super.thumbnail(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder override(int width, int height) {
        return (BaseRequestBuilder) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder transcode(@NonNull Class<?> resourceClass) {
        return (BaseRequestBuilder) super.transcode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder priority(@NonNull PendingItem Priority) {
        return (BaseRequestBuilder) super.priority(Priority);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder transform(@NonNull CacheItem<Bitmap> transformation) {
        return (BaseRequestBuilder) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> BaseRequestBuilder set(
            @NonNull LayoutIds<Y> option, @NonNull Y value) {
        return (BaseRequestBuilder) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder apply(@NonNull AppComponents options) {
        return (BaseRequestBuilder) super.apply(options);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder apply(@NonNull CountingTableVisitor sourceTable) {
        return (BaseRequestBuilder) super.apply(sourceTable);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder apply(@NonNull BaseActivity<?> requestOptions) {
        return (BaseRequestBuilder) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder apply(@NonNull LoadPriority requestOptions) {
        return (BaseRequestBuilder) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder useAnimation(boolean animate) {
        return (BaseRequestBuilder) super.useAnimation(animate);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestBuilder dontAnimate() {
        return (BaseRequestBuilder) super.dontAnimate();
    }

}
