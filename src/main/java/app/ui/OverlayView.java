package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;

import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5d0u5db_2;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u620u5db_2;

import app.resources.ids.ResourceIds;
import app.bridge.Strings;

public final class OverlayView extends FrameLayout {

    public OverlayView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public OverlayView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, u620u5db_2 marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public OverlayView(final Context context, final AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        u5d0u5db_2.ךؠ(context, Strings.decode("L1gGBylPHA=="));
        new LinkedHashMap<>();
        LayoutInflater.from(context).inflate(ResourceIds.overlayLayout, this);
        setClickable(true);
    }

    public final void hide() {
        setVisibility(8);
    }

    public final void show() {
        setTag(null);
        setVisibility(0);
    }
}
