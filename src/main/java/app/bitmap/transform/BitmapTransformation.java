/*
 * Base for Glide bitmap transformations. The final Resource-level transform checks the target
 * size, resolves the original-size sentinel, passes the bitmap to the subclass's abstract
 * transform, and wraps any new result in a pooled resource. Subclasses implement only the
 * Bitmap-level method, and copyDensity lets them carry the source density onto bitmaps they
 * create.
 */
package app.bitmap.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;
import app.bridge.Strings;

/*
 * @Desc: 图片转换
 */
public abstract class BitmapTransformation implements Transformation<Bitmap> {

    public abstract Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                                     @NonNull Bitmap toTransform, int outWidth, int outHeight);

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException(Strings.decode("")
                    + outWidth + Strings.decode("") + outHeight + Strings.decode(""));
        }

        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // Integer.MIN_VALUE asks for the source size, so an 800x600 bitmap gives a width of 800
        // and a height of 600.
        int width = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        int height = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;

        Bitmap transformed = transform(context.getApplicationContext(), pool, toTransform, width, height);
        final Resource<Bitmap> result;
        // When nothing changed, the incoming resource is returned as is, so the same bitmap is not
        // wrapped twice. A new bitmap is wrapped with the pool so it goes back there when
        // released.
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = BitmapResource.obtain(transformed, pool);
        }
        return result;

    }

    public void copyDensity(@NonNull Bitmap source, @NonNull Bitmap target) {
        target.setDensity(source.getDensity());
    }
}
