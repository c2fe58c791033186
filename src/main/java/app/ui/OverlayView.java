/*
 * A FrameLayout overlay that inflates its content layout into itself, takes clicks itself, and is
 * toggled with show and hide.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.resources.ids.ResourceIds;
import app.bridge.Strings;

public final class OverlayView extends FrameLayout {

    public OverlayView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public OverlayView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public OverlayView(final Context context, final AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, Strings.decode("L1gGBylPHA=="));
        new LinkedHashMap<>();
        // Passing this as the root attaches the inflated views directly as children of the
        // overlay.
        LayoutInflater.from(context).inflate(ResourceIds.overlayLayout, this);
        // Being clickable, it consumes taps so they do not reach views beneath it while it is
        // visible.
        setClickable(true);
    }

    public final void hide() {
        // 8 is View.GONE, so the overlay also gives up its layout space.
        setVisibility(8);
    }

    public final void show() {
        // Clears any tag left from earlier use before becoming visible (0 is View.VISIBLE).
        setTag(null);
        setVisibility(0);
    }
}
