/*
 * Clips a view to a rounded rectangle or a circle and can draw a border along the clip, keeping
 * all state in public fields that the host view drives in order. init reads the styled attributes
 * and creates the path, region and paint. On each size change, updateBounds sets the bounds and
 * rebuilds the path and clip region through updatePath. draw then paints the border and erases
 * everything outside the path. Until init runs, bounds, path and paint are null, so the other
 * methods would throw.
 */
package app.ui.roundcorner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.ArrayList;

import app.toast.util.ToastAttrs;

public class RoundCornerHelper {

    /**
     * Holds eight values as x/y radius pairs, clockwise from top-left: top-left, top-right,
     * bottom-right, bottom-left. This is the order Path.addRoundRect expects.
     */
    public float[] cornerRadii = new float[8];

    /**
     * Holds the view's size from (0, 0), not its position in the parent.
     */
    public RectF bounds;
    public Path path;
    public Region clipRegion;
    public Paint strokePaint;

    public boolean circle = false;
    public int strokeWidth;
    public int defaultStrokeColor, checkedStrokeColor;
    public boolean strokeEnabled;
    public boolean checked;
    public ColorStateList strokeColorList;

    public OnStateChangedListener listener;

    public interface OnStateChangedListener {
        void onStateChanged(View view, boolean isCheckable);
    }

    public void updatePath(View view) {
        final int w = (int) bounds.width();
        final int h = (int) bounds.height();
        // The shape is inset by the padding. With 200x100 bounds and 10 padding on every side, the
        // rect is (10, 10, 190, 90).
        final RectF rect = new RectF(view.getPaddingLeft(), view.getPaddingTop(), w - view.getPaddingRight(), h - view.getPaddingBottom());
        this.path.reset();
        if (circle) {
            // The radius is half the shorter padded side, so 180x80 gives 40. The center comes
            // from the whole view with integer division, so a width of 101 centers the circle at x
            // 50.
            float radius = rect.width() >= rect.height() ? rect.height() / 2 : rect.width() / 2;
            PointF center = new PointF(w / 2, h / 2);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                path.addCircle(center.x, center.y, radius, Path.Direction.CW);
                path.moveTo(0, 0);
                path.moveTo(w, h);
            } else {
                path.moveTo(rect.left, center.y - radius);
                // center.y - radius + radius is just center.y. The moveTo before it starts a
                // contour at the circle's top edge.
                path.addCircle(center.x, center.y - radius + radius, radius, Path.Direction.CW);
            }
        } else {
            path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        }

        final Region rgn = new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        // The clip region is the path intersected with the padded rect, truncated to whole pixels.
        clipRegion.setPath(path, rgn);
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, ToastAttrs.ATTRS);
        circle = ta.getBoolean(ToastAttrs.ONE, false);
        strokeColorList = ta.getColorStateList(ToastAttrs.SEVEN);
        if (strokeColorList != null) {
            // Both colors start as the list's default color. draw paints with checkedStrokeColor,
            // and updateStrokeColor falls back to defaultStrokeColor.
            checkedStrokeColor = strokeColorList.getDefaultColor();
            defaultStrokeColor = strokeColorList.getDefaultColor();
        } else {
            checkedStrokeColor = Color.WHITE;
            defaultStrokeColor = Color.WHITE;
        }

        strokeWidth = ta.getDimensionPixelSize(ToastAttrs.EIGHT, 0);
        strokeEnabled = ta.getBoolean(ToastAttrs.ZERO, false);

        // Each corner attribute falls back to the shared radius. With radius 8 and only top-left
        // set to 16, cornerRadii becomes 16,16,8,8,8,8,8,8.
        int radius = ta.getDimensionPixelSize(ToastAttrs.TWO, 0);
        int radiusTopLeft = ta.getDimensionPixelSize(ToastAttrs.FIVE, radius);
        int radiusTopRight = ta.getDimensionPixelSize(ToastAttrs.SIX, radius);
        int radiusBottomLeft = ta.getDimensionPixelSize(ToastAttrs.THREE, radius);
        int radiusBottomRight = ta.getDimensionPixelSize(ToastAttrs.FOUR, radius);

        // The TypedArray is recycled only after every attribute has been read and must not be
        // touched after this call.
        ta.recycle();

        cornerRadii[0] = cornerRadii[1] = radiusTopLeft;
        cornerRadii[2] = cornerRadii[3] = radiusTopRight;
        cornerRadii[4] = cornerRadii[5] = radiusBottomRight;
        cornerRadii[6] = cornerRadii[7] = radiusBottomLeft;

        bounds = new RectF();
        path = new Path();
        clipRegion = new Region();
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAntiAlias(true);
    }

    public void draw(Canvas canvas) {
        if (strokeWidth > 0) {
            // Erasing the border band first makes it transparent, so a translucent border color is
            // not blended with the content beneath.
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            strokePaint.setColor(Color.WHITE);
            // The stroke is centered on the path, so a width of 2 × strokeWidth puts strokeWidth
            // pixels on each side. The outer half is erased by the clipping step below. With
            // strokeWidth 3, the band is 6 wide and 3 pixels stay visible inside.
            strokePaint.setStrokeWidth(strokeWidth * 2);
            strokePaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, strokePaint);

            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            // This pass keeps the doubled width set above, so it covers exactly the band that was
            // just erased.
            strokePaint.setColor(checkedStrokeColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, strokePaint);
        }

        // Fill style and opaque white are set for the clip pass; DST_IN and DST_OUT use only the
        // source alpha.
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.FILL);
        // Older versions keep only the inside of the path; newer ones erase everything outside it
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(path, strokePaint);
        } else {
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            final Path noclip = new Path();
            noclip.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
            // noclip is the full view rectangle minus the shape, which is the area to erase.
            noclip.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(noclip, strokePaint);
        }
    }

    public void updateStrokeColor(View mView) {
        // Does nothing unless the view implements StrokeColorSetter, since the color can only be
        // handed back through it.
        if (mView instanceof StrokeColorSetter) {
            ArrayList<Integer> stateData = new ArrayList<>();
            if (mView instanceof Checkable) {
                // state_checkable is added for any Checkable view, and state_checked only while it
                // is checked.
                stateData.add(android.R.attr.state_checkable);
                if (((Checkable) mView).isChecked())
                    stateData.add(android.R.attr.state_checked);
            }

            if (mView.isEnabled()) stateData.add(android.R.attr.state_enabled);
            if (mView.isFocused()) stateData.add(android.R.attr.state_focused);
            if (mView.isPressed()) stateData.add(android.R.attr.state_pressed);
            if (mView.isHovered()) stateData.add(android.R.attr.state_hovered);
            if (mView.isSelected()) stateData.add(android.R.attr.state_selected);
            if (mView.isActivated()) stateData.add(android.R.attr.state_activated);
            if (mView.hasWindowFocus())
                stateData.add(android.R.attr.state_window_focused);

            // Only a stateful list is resolved; for a plain color or no list at all,
            // setStrokeColor is never called. An enabled, pressed view yields {state_enabled,
            // state_pressed}, and defaultStrokeColor is used when no entry matches.
            if (strokeColorList != null && strokeColorList.isStateful()) {
                int[] internalState = new int[stateData.size()];
                for (int i = 0; i < stateData.size(); i++)
                    internalState[i] = stateData.get(i);

                int colorState = strokeColorList.getColorForState(internalState, defaultStrokeColor);
                ((StrokeColorSetter) mView).setStrokeColor(colorState);
            }
        }
    }

    public void updateBounds(View view, int w, int h) {
        // The bounds are reset before updatePath reads them. Call this on each size change before
        // the first draw, or the path stays empty.
        bounds.set(0, 0, w, h);
        updatePath(view);
    }
}
