package app.bitmap.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.imaging.loader.BaseLoader;
import app.imaging.loader.load.CacheItem;
import app.imaging.loader.load.engine.HomeFragment;
import app.imaging.loader.load.engine.pool.Analytics;
import app.imaging.loader.load.resource.bitmap.BitmapResource;
import app.imaging.loader.util.AgreementActivity;
import app.bridge.Strings;

/*
 * @Desc: 图片转换
 */
public abstract class BitmapTransformation implements CacheItem<Bitmap> {

    public abstract Bitmap transform(@NonNull Context context, @NonNull Analytics pool,
                                     @NonNull Bitmap toTransform, int outWidth, int outHeight);

    @NonNull
    @Override
    public final HomeFragment<Bitmap> transform(@NonNull Context context, @NonNull HomeFragment<Bitmap> resource, int outWidth, int outHeight) {
        if (!AgreementActivity.rootChecked(outWidth, outHeight)) {
            throw new IllegalArgumentException(Strings.decode("")
                    + outWidth + Strings.decode("") + outHeight + Strings.decode(""));
        }

        Analytics pool = BaseLoader.get(context).getPool();
        Bitmap toTransform = resource.get();
        int width = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        int height = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;

        Bitmap transformed = transform(context.getApplicationContext(), pool, toTransform, width, height);
        final HomeFragment<Bitmap> result;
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
