/*
 * Wraps a content drawable and paints a soft drop shadow in a margin around it. The content is
 * inset by maxShadowSize horizontally and by 1.5 times that vertically. Changing the bounds or the
 * shadow size only sets dirty. The next draw then lays out the content, rebuilds a single
 * quarter-ring corner path with its radial and linear gradient shaders, and draws that path
 * rotated into all four corners, with gradient rects along the edges. The shadow is painted before
 * the content. getPadding reports the margin so containers can leave room for it.
 */
package app.shadow.drawable;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

import app.bridge.Strings;

@SuppressLint("RestrictedApi")
public class ShadowDrawable extends DrawableWrapper {
    /**
     * (1 - COS_45) * radius, about 0.29 times the radius, is the extra padding added for a rounded
     * corner when addPadding is set.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45));
    public final Paint cornerPaint;

    /**
     * This paint copies the corner paint's flags but has anti-aliasing off; it fills the straight
     * edge bands.
     */
    public final Paint edgePaint;
    /**
     * Each gradient fades from translucent black next to the content to fully transparent at the
     * outer edge.
     */
    public final int startColor = 0x44000000;
    public final int midColor = 0x14000000;
    public final int endColor = 0x00000000;
    /**
     * This starts true, so the first draw builds the path and shaders.
     */
    public boolean dirty = true;

    public Path shadowPath;
    public float cornerRadius;

    public float shadowSize;
    public float maxShadowSize;
    /**
     * Set to Math.round(shadowSize * 1.5), this is how far the ring reaches beyond cornerRadius.
     */
    public float shadowOffset;

    /**
     * addPadding affects only getPadding, not the inset used in updateBounds.
     */
    public boolean addPadding = true;
    /**
     * This records that a requested size was cut down to the maximum; nothing shown resets it.
     */
    public boolean clamped = false;

    public final RectF contentBounds;

    public ShadowDrawable(Resources resources, Drawable content, float radius, float shadowSize, float maxShadowSize) {
        super(content);

        this.cornerPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        this.cornerPaint.setStyle(Paint.Style.FILL);
        this.cornerRadius = Math.round(radius);
        this.contentBounds = new RectF();
        this.edgePaint = new Paint(this.cornerPaint);
        this.edgePaint.setAntiAlias(false);

        setShadowSize(shadowSize, maxShadowSize);
    }

    /**
     * Example: maxShadowSize 8, radius 10, addPadding true gives 12 + 2.93 = 14.93, which
     * getPadding rounds up to 15. The horizontal form gives 10.93, rounded up to 11.
     */
    public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius, boolean addPadding) {
        float result = maxShadowSize * 1.5f;
        if (addPadding) {
            result += (1 - COS_45) * cornerRadius;
        }

        return result;
    }

    public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius, boolean addPadding) {
        float result = maxShadowSize;
        if (addPadding) {
            result += (1 - COS_45) * cornerRadius;
        }

        return result;
    }

    /**
     * Rounds first, then lowers an odd result by one: 7.4 becomes 6, and 8.6 becomes 8.
     */
    public static int toEven(float value) {
        int i = Math.round(value);
        return (i % 2 == 1) ? i - 1 : i;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.dirty) {
            updateBounds(getBounds());
            this.dirty = false;
        }

        drawShadow(canvas);
        super.draw(canvas);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean getPadding(Rect padding) {
        int vOffset = (int) Math.ceil(calculateVerticalPadding(this.maxShadowSize, this.cornerRadius, this.addPadding));
        int hOffset = (int) Math.ceil(calculateHorizontalPadding(this.maxShadowSize, this.cornerRadius, this.addPadding));
        padding.set(hOffset, vOffset, hOffset, vOffset);
        return true;
    }

    /**
     * super is not called. The wrapped drawable gets its inset bounds from updateBounds at the
     * next draw instead.
     */
    @Override
    public void onBoundsChange(Rect bounds) {
        this.dirty = true;
    }

    /**
     * Draws one quarter ring in the top-left quadrant around the origin, between radius
     * cornerRadius and cornerRadius + shadowOffset. drawShadow rotates it into each corner.
     */
    public final void buildShadowPath() {
        float offset = this.cornerRadius;
        RectF innerBounds = new RectF(-offset, -offset, offset, offset);
        RectF outerBounds = new RectF(innerBounds);
        outerBounds.inset(-this.shadowOffset, -this.shadowOffset);

        if (this.shadowPath == null) {
            this.shadowPath = new Path();
        } else {
            this.shadowPath.reset();
        }

        this.shadowPath.setFillType(Path.FillType.EVEN_ODD);
        this.shadowPath.moveTo(-this.cornerRadius, 0.0f);
        this.shadowPath.rLineTo(-this.shadowOffset, 0.0f);
        this.shadowPath.arcTo(outerBounds, 180.0f, 90.0f, false);
        this.shadowPath.arcTo(innerBounds, 270.0f, -90.0f, false);
        this.shadowPath.close();

        // Example: radius 10 and offset 12 give a size of 22, an innerFactor of 0.45 and a
        // midPoint of 0.73. The gradient is transparent inside the inner radius, then fades out
        // across the ring.
        float shadowSize = -outerBounds.top;

        // When both radius and offset are 0, the size is 0 and the corner shader is not replaced,
        // which avoids a zero-radius gradient and division by zero.
        if (shadowSize > 0.0f) {
            float innerFactor = this.cornerRadius / shadowSize;
            float midPoint = innerFactor + ((1.0f - innerFactor) / 2.0f);

            this.cornerPaint.setShader(new RadialGradient(
                0.0f, 0.0f, shadowSize,
                new int[]{0, this.startColor, this.midColor,
                    this.endColor},
                new float[]{0.0f, innerFactor, midPoint, 1.0f},
                Shader.TileMode.CLAMP
            ));
        }

        // This runs vertically from the inner edge (y = -cornerRadius) out to the outer edge,
        // matching the band that the edge rects occupy in each rotated frame.
        this.edgePaint.setShader(new LinearGradient(
            0.0f, innerBounds.top, 0.0f,
            outerBounds.top,
            new int[]{
                this.startColor, this.midColor,
                this.endColor
            },
            new float[]{0.0f, 0.5f, 1.0f},
            Shader.TileMode.CLAMP
        ));

        this.edgePaint.setAntiAlias(false);
    }

    /**
     * Example: bounds (0,0,200,100) with maxShadowSize 8 give content (8,12,192,88). The casts
     * truncate any fractions.
     */
    public final void updateBounds(Rect bounds) {
        float offset = this.maxShadowSize;
        float verticalOffset = offset * 1.5f;
        this.contentBounds.set(
            bounds.left + offset, bounds.top + verticalOffset,
            bounds.right - offset, bounds.bottom - verticalOffset
        );

        Drawable wrappedDrawable = getWrappedDrawable();

        RectF cBounds = this.contentBounds;

        wrappedDrawable.setBounds((int) cBounds.left, (int) cBounds.top,
            (int) cBounds.right, (int) cBounds.bottom);

        buildShadowPath();
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);

        if (this.cornerPaint != null) {
            this.cornerPaint.setAlpha(alpha);
        }

        if (this.edgePaint != null) {
            this.edgePaint.setAlpha(alpha);
        }
    }

    /**
     * Negative values throw. Both values are made even, and then the size is capped at the
     * maximum. Example: 10 and 7 become 10 and 6, so the size is capped to 6 and the offset is 9.
     * Nothing is invalidated unless a value changed.
     */
    public void setShadowSize(float shadowSize, float maxShadowSize) {
        if ((shadowSize < 0.0f) || (maxShadowSize < 0.0f)) {
            throw new IllegalArgumentException(Strings.decode(""));
        }

        shadowSize = toEven(shadowSize);
        maxShadowSize = toEven(maxShadowSize);

        if (shadowSize > maxShadowSize) {
            shadowSize = maxShadowSize;
            if (!this.clamped) {
                this.clamped = true;
            }
        }

        if ((this.shadowSize != shadowSize) || (this.maxShadowSize != maxShadowSize)) {
            this.shadowSize = shadowSize;
            this.maxShadowSize = maxShadowSize;
            this.shadowOffset = Math.round(shadowSize * 1.5f);
            this.dirty = true;
            invalidateSelf();
        }
    }

    /**
     * For each corner the canvas is moved to the corner's circle center, scaled, and rotated: 0
     * degrees for top-left, 180 for bottom-right, 270 for bottom-left and 90 for top-right. This
     * maps the top-left path onto that corner.
     */
    public final void drawShadow(Canvas canvas) {
        float edgeShadowTop = -this.cornerRadius - this.shadowOffset;
        // This local shadows the field and holds cornerRadius; the ring width is still read as
        // this.shadowOffset.
        float shadowOffset = this.cornerRadius;

        // The edges are drawn only when the content side is longer than two corner radii.
        boolean drawHorizontalEdges = (this.contentBounds.width() - (shadowOffset * 2.0f)) > 0.0f;
        boolean drawVerticalEdges = (this.contentBounds.height() - (shadowOffset * 2.0f)) > 0.0f;

        // The bottom ratio reduces to 1, so the shadow reaches farther below than above. Example,
        // radius 10 and size 8: left 0.71, top 0.63, bottom 1.
        float shadowRatioLeft = shadowOffset /
            (this.shadowSize - (0.5f * this.shadowSize) + shadowOffset);
        float shadowRatioTop = shadowOffset /
            (this.shadowSize - (0.25f * this.shadowSize) + shadowOffset);
        float shadowRatioBottom = shadowOffset /
            (this.shadowSize - (1.0f * this.shadowSize) + shadowOffset);

        int saveCount = canvas.save();
        RectF cBounds = this.contentBounds;

        canvas.translate(cBounds.left + shadowOffset, cBounds.top + shadowOffset);
        canvas.scale(shadowRatioLeft, shadowRatioTop);
        canvas.drawPath(this.shadowPath, this.cornerPaint);

        if (drawHorizontalEdges) {
            // Undoing the horizontal scale gives the edge rect its true length, while the vertical
            // scale keeps its fade matched to the corner.
            canvas.scale(1.0f / shadowRatioLeft, 1.0f);
            canvas.drawRect(0.0f, edgeShadowTop, this.contentBounds.width() - (2.0f * shadowOffset),
                -this.cornerRadius, this.edgePaint);
        }

        canvas.restoreToCount(saveCount);

        saveCount = canvas.save();
        cBounds = this.contentBounds;

        canvas.translate(cBounds.right - shadowOffset, cBounds.bottom - shadowOffset);
        canvas.scale(shadowRatioLeft, shadowRatioBottom);
        canvas.rotate(180.0f);
        canvas.drawPath(this.shadowPath, this.cornerPaint);

        if (drawHorizontalEdges) {
            canvas.scale(1.0f / shadowRatioLeft, 1.0f);
            // The band reaches shadowOffset past the inner edge, under the content, which is drawn
            // afterwards.
            canvas.drawRect(0.0f, edgeShadowTop, this.contentBounds.width() - (2.0f * shadowOffset),
                -this.cornerRadius + this.shadowOffset, this.edgePaint);
        }

        canvas.restoreToCount(saveCount);

        saveCount = canvas.save();
        cBounds = this.contentBounds;

        canvas.translate(cBounds.left + shadowOffset, cBounds.bottom - shadowOffset);
        canvas.scale(shadowRatioLeft, shadowRatioBottom);
        canvas.rotate(270.0f);
        canvas.drawPath(this.shadowPath, this.cornerPaint);

        if (drawVerticalEdges) {
            // After the rotation the local x axis runs along the screen's vertical, so the
            // vertical ratio is undone here.
            canvas.scale(1.0f / shadowRatioBottom, 1.0f);
            canvas.drawRect(0.0f, edgeShadowTop, this.contentBounds.height() - (2.0f * shadowOffset),
                -this.cornerRadius, this.edgePaint);
        }

        canvas.restoreToCount(saveCount);

        saveCount = canvas.save();
        cBounds = this.contentBounds;

        canvas.translate(cBounds.right - shadowOffset, cBounds.top + shadowOffset);
        canvas.scale(shadowRatioLeft, shadowRatioTop);
        canvas.rotate(90.0f);
        canvas.drawPath(this.shadowPath, this.cornerPaint);

        if (drawVerticalEdges) {
            canvas.scale(1.0f / shadowRatioTop, 1.0f);
            canvas.drawRect(0.0f, edgeShadowTop, this.contentBounds.height() - (2.0f * shadowOffset),
                -this.cornerRadius, this.edgePaint);
        }

        canvas.restoreToCount(saveCount);
    }
}
