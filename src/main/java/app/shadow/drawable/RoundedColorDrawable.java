/*
 * Fills its bounds with one color and can draw a content drawable centered on top. With a positive
 * radius it draws a rounded rect through a Paint that initPaint creates lazily; otherwise it fills
 * the canvas with drawColor. setColor keeps the paint in step with the color. On a bounds change
 * the inherited rect is updated first, and then the content is centered using either the fixed
 * size or the content's intrinsic size.
 */
package app.shadow.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class RoundedColorDrawable extends OffsetBoundsDrawable {
    @ColorInt
    public int color;

    public Paint paint;

    public final Drawable content;

    public int fixedWidth;
    public int fixedHeight;


    public RoundedColorDrawable(@ColorInt int color) {
        this(null, color);
    }


    public RoundedColorDrawable(Drawable content, @ColorInt int color) {
        this.content = content;

        setColor(color);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The paint exists only once a positive radius has been set. Without it, drawColor covers
        // the whole clip, not just the bounds.
        if (this.radius > 0) {
            canvas.drawRoundRect(this.bounds, this.radius, this.radius, this.paint);
        } else {
            canvas.drawColor(this.color);
        }

        if (this.content != null) {
            this.content.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        if (this.content == null) return;

        // A positive fixedWidth or fixedHeight overrides the content's intrinsic size on that
        // axis.
        int cW = (this.fixedWidth > 0) ? this.fixedWidth : this.content.getIntrinsicWidth();
        int cH = (this.fixedHeight > 0) ? this.fixedHeight : this.content.getIntrinsicHeight();

        int width = bounds.width();
        int height = bounds.height();

        // Content is only centered when it fits inside the bounds
        if (cW >= width || cH >= height) return;

        // Example: for bounds 100x60 and content 40x20, dw is 30 and dh is 20, giving (left+30,
        // top+20, right-30, bottom-20). An odd gap truncates, so content 40 wide in 101 gets 41
        // pixels.
        int dw = (width - cW) / 2;
        int dh = (height - cH) / 2;

        this.content.setBounds(bounds.left + dw, bounds.top + dh,
            bounds.right - dw, bounds.bottom - dh);
    }

    /**
     * The base one-argument setRadius also lands here, so setting any positive radius creates the
     * paint.
     */
    @Override
    public OffsetBoundsDrawable setRadius(int radius, int anchor) {
        initPaint(radius, anchor);

        return this;
    }

    public RoundedColorDrawable initPaint(int radius, int anchor) {
        super.setRadius(radius, anchor);

        // The paint is created at most once and is kept when later calls pass a non-positive
        // radius.
        if ((this.paint == null) && (radius > 0)) {
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setColor(this.color);
        }

        return this;
    }

    public void setColor(@ColorInt int color) {
        this.color = color;

        if (this.paint != null) {
            this.paint.setColor(this.color);
        }

        // The color is stored even before any paint exists, so a paint created later by initPaint
        // picks it up.
        invalidateSelf();
    }
}
