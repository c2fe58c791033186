/*
 * Blurs a bitmap for Glide by first drawing it shrunk by the sampling factor, then blurring that
 * smaller copy with RenderScript where available and with a software blur otherwise. Radius and
 * sampling feed equality, hashing and the disk cache key.
 */
package app.bitmap.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import app.bridge.Strings;
import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;

public class BlurTransformation extends BitmapTransformation {
    public static final String ID = Strings.decode("");

    /**
     * These statics are mutable, and changing them affects only instances built afterwards with
     * the no-argument constructor.
     */
    public static int DEFAULT_RADIUS = 25;
    public static int DEFAULT_SAMPLING = 1;

    public int radius;
    public int sampling;

    public BlurTransformation() {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        // For example, radius 25 and sampling 1 add 25010 to the ID hash.
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public String toString() {
        return Strings.decode("") + radius + Strings.decode("") + sampling + Strings.decode("");
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                            @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        /* 通过采样创建更小的位图工作，然后升级它的模糊 */
        int scaledWidth = width / sampling;
        // This is integer division, so a 1000x800 source with sampling 4 works on 250x200.
        // Sampling must be at least 1, since 0 throws ArithmeticException.
        int scaledHeight = height / sampling;
        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        copyDensity(toTransform, bitmap);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling makes the full-size source fit the smaller bitmap, and
        // the bitmap-filter flag smooths the downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                RSBlur.blur(context, bitmap, radius);
                return bitmap;
            } catch (NoClassDefFoundError e) {
                FastBlur.blur(bitmap, radius, true);
                return bitmap;
            } catch (RuntimeException e) {
                // 其他运行时错误时改用下面的软件模糊
            }
        }
        // Reached below API 18, or after a RenderScript runtime failure.
        bitmap = FastBlur.blur(bitmap, radius, true);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For example, radius 25 and sampling 1 append "251" to ID before it is hashed.
        messageDigest.update((ID + radius + sampling).getBytes(Key.CHARSET));
    }
}
