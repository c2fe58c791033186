/*
 * Image view that clips its drawing to a rounded rectangle covering its bounds. Radii come from
 * styled attributes: either one uniform radius, or four per-corner values packed into radii as x/y
 * pairs in the order top-left, top-right, bottom-right, bottom-left, the order Path.addRoundRect
 * expects. onSizeChanged keeps rect equal to the bounds, and onDraw rebuilds the clip path on
 * every pass.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.AttrIds;
import app.bridge.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoundedImageView extends AppCompatImageView {

    static {
        new Companion(null);
    }

    public float leftBottomRadius;
    public float leftTopRadius;
    /**
     * Any non-zero value makes onDraw ignore the per-corner radii.
     */
    public float radius;

    public float rightBottomRadius;
    public float rightTopRadius;

    public RectF rect;

    public final Path path = new Path();
    public final float[] radii = new float[8];

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rect = new RectF();

        readAttributes(attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0.
        this(context, ((mask & 2) != 0) ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setLeftBottomRadius(float value) {
        leftBottomRadius = value;
        radii[6] = value;
        radii[7] = value;
    }

    public final void setLeftTopRadius(float value) {
        leftTopRadius = value;
        radii[0] = value;
        radii[1] = value;
    }

    /**
     * None of these setters invalidates the view, so a new value appears only on the next redraw.
     */
    public final void setRadius(float value) {
        radius = value;
    }

    public final void setRightBottomRadius(float value) {
        rightBottomRadius = value;
        radii[4] = value;
        radii[5] = value;
    }

    public final void setRightTopRadius(float value) {
        rightTopRadius = value;
        radii[2] = value;
        radii[3] = value;
    }

    public final void readAttributes(AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, AttrIds.attrsExtra);

        // getDimension returns pixels, and a missing attribute gives 0, which leaves that corner
        // square.
        radius = obtainStyledAttributes.getDimension(AttrIds.attrZeroB, 0.0f);
        leftTopRadius = obtainStyledAttributes.getDimension(AttrIds.attrThreeB, 0.0f);
        rightTopRadius = obtainStyledAttributes.getDimension(AttrIds.attrFourB, 0.0f);
        leftBottomRadius = obtainStyledAttributes.getDimension(AttrIds.attrOneB, 0.0f);
        rightBottomRadius = obtainStyledAttributes.getDimension(AttrIds.attrTwoB, 0.0f);

        radii[0] = leftTopRadius;
        radii[1] = leftTopRadius;

        radii[2] = rightTopRadius;
        radii[3] = rightTopRadius;

        radii[4] = rightBottomRadius;
        radii[5] = rightBottomRadius;

        radii[6] = leftBottomRadius;
        radii[7] = leftBottomRadius;

        // Returns the TypedArray for reuse, so it must not be read after this call.
        obtainStyledAttributes.recycle();

    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, StringDecoder.decode("L1YGBS1E"));
        if (getDrawable() == null) return;

        // Clears the previous pass's contour so that shapes do not accumulate across draws.
        path.reset();
        // For example, radius 12 rounds every corner by 12 pixels even when corner values were
        // set.
        if (radius == 0f) {

            path.addRoundRect(rect, radii, Path.Direction.CW);

        } else {

            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // The clip must come before super.onDraw so the image is painted only inside the rounded
        // shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect = new RectF(0.0f, 0.0f, (float) w, (float) h);
    }
}
