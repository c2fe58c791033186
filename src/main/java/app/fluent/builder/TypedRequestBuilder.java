package app.fluent.builder;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.media.loader.AgreementActivity;
import app.media.loader.AppRuntime;
import app.media.loader.BaseLoader;
import app.media.loader.LoadPriority;
import app.media.loader.load.image.bitmap.PendingItem;
import app.media.loader.load.CacheItem;
import app.media.loader.load.LayoutIds;
import app.media.loader.load.AppComponents;
import app.media.loader.load.cache.CountingTableVisitor;
import app.media.loader.request.BaseActivity;
import app.media.loader.request.LoadListener;

/** Request builder whose overrides return this type so calls can be chained. */
public class TypedRequestBuilder<TranscodeType> extends AgreementActivity<TranscodeType> implements Cloneable {

    public TypedRequestBuilder(
            @NonNull BaseLoader baseLoader,
            @NonNull AppRuntime AppRuntime,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(baseLoader, AppRuntime, transcodeClass, context);
    }

    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> clone() {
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
    public TypedRequestBuilder<TranscodeType> placeholder(
            @Nullable LoadListener<TranscodeType> placeholder) {
        return (TypedRequestBuilder<TranscodeType>) super.placeholder(placeholder);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> skipCache(boolean skip) {
        return (TypedRequestBuilder<TranscodeType>) super.skipCache(skip);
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
        return (TypedRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> override(int width, int height) {
        return (TypedRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> transcode(@NonNull Class<?> resourceClass) {
        return (TypedRequestBuilder<TranscodeType>) super.transcode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> apply(@Nullable Object args) {
        return (TypedRequestBuilder<TranscodeType>) super.apply(args);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> apply(@Nullable String currentClass) {
        return (TypedRequestBuilder<TranscodeType>) super.apply(currentClass);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> priority(@NonNull PendingItem Priority) {
        return (TypedRequestBuilder<TranscodeType>) super.priority(Priority);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> transform(@NonNull CacheItem<Bitmap> transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> TypedRequestBuilder<TranscodeType> set(@NonNull LayoutIds<Y> option, @NonNull Y value) {
        return (TypedRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> apply(@NonNull AppComponents options) {
        return (TypedRequestBuilder<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> apply(@NonNull CountingTableVisitor sourceTable) {
        return (TypedRequestBuilder<TranscodeType>) super.apply(sourceTable);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> apply(@NonNull BaseActivity<?> requestOptions) {
        return (TypedRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> apply(@Nullable LoadListener<TranscodeType> class_) {
        return (TypedRequestBuilder<TranscodeType>) super.apply(class_);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> apply(@NonNull LoadPriority class_) {
        return (TypedRequestBuilder<TranscodeType>) super.apply(class_);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> useAnimation(boolean animate) {
        return (TypedRequestBuilder<TranscodeType>) super.useAnimation(animate);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> dontAnimate() {
        return (TypedRequestBuilder<TranscodeType>) super.dontAnimate();
    }
}
