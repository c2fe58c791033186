/*
 * Base drawable that keeps a float copy of its bounds in the public bounds field, recomputed on
 * each bounds change according to anchor, radius and inset. Subclasses draw into that rect.
 * setRadius stores radius and anchor only for a positive radius, and it does not recompute the
 * rect; the new values take effect at the next bounds change.
 */
package app.shadow.drawable;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class OffsetBoundsDrawable extends Drawable {
    public int radius;
    public int inset;
    public int anchor = 0;

    public RectF bounds = new RectF();

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // -2 extends the top edge by the radius, -1 extends the bottom edge
        switch (this.anchor) {
            case -2: {
                this.bounds.set(bounds.left, bounds.top - this.radius, bounds.right, bounds.bottom);
                break;
            }
            case -1: {
                this.bounds.set(bounds.left, bounds.top, bounds.right, bounds.bottom + this.radius);
                break;
            }
            // Any anchor other than -2 or -1 shrinks every side by inset; for example, inset 4 on
            // (0,0,100,50) gives (4,4,96,46), and the default inset of 0 copies the bounds
            // unchanged.
            default: {
                this.bounds.set(bounds.left + this.inset, bounds.top + this.inset,
                    bounds.right - this.inset, bounds.bottom - this.inset);
            }
        }
    }

    /**
     * This calls the two-argument form, so subclass overrides of it run too, and the anchor resets
     * to 0, the inset case.
     */
    public OffsetBoundsDrawable setRadius(int radius) {
        setRadius(radius, 0);
        return this;
    }

    public OffsetBoundsDrawable setRadius(int radius, int anchor) {
        // A zero or negative radius is ignored, so the previous radius and anchor stay in place.
        if (radius > 0) {
            this.radius = radius;
            this.anchor = anchor;
        }

        return this;
    }
}
