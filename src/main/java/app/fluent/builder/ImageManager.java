/*
 * Narrows Glide's RequestManager so that the builders it hands out are TypedRequestBuilder and its
 * default options are a BaseRequestBuilder. as() is where builders are created. asBitmap,
 * asDrawable and both load methods call the superclass and cast the result, which relies on
 * RequestManager building those requests through as().
 */
package app.fluent.builder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageManager extends RequestManager 
{
    public ImageManager(@NonNull Glide builder, @NonNull 
                        Lifecycle lifecycle, 
                        @NonNull RequestManagerTreeNode treeNode, 
                        @NonNull Context 
                            context)
    {
        super(builder, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<Bitmap> asBitmap()
    {
        return (TypedRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<Drawable> asDrawable()
    {
        return (TypedRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override public <ResourceType> TypedRequestBuilder<ResourceType>
    as(@NonNull Class<ResourceType> resourceClass) 
    {
        // Builds the request with RequestManager's glide and context fields and this manager as
        // its owner.
        return new TypedRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<Drawable>
    load(@Nullable Object bitmap) 
    {
        return (TypedRequestBuilder<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override public TypedRequestBuilder<Drawable>
    load(@Nullable String url) 
    {
        return (TypedRequestBuilder<Drawable>)super.load(url);
    }

    /**
     * Wraps plain options into this module's own options type before handing them on.
     */
    @Override
    public void setRequestOptions(@NonNull RequestOptions requestOptions) 
    {
        // Options that are already a BaseRequestBuilder pass through unchanged. Plain
        // RequestOptions are applied onto a new BaseRequestBuilder, so the stored options are
        // always of that type.
        super.setRequestOptions(!(requestOptions instanceof BaseRequestBuilder)
                ? new BaseRequestBuilder().apply(requestOptions) : requestOptions);
    }
}
