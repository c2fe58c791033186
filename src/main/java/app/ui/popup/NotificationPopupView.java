/*
 * Wraps the inflated notification content in a white rounded card whose shadow is drawn as the
 * view background. The popupShadowSize dimension sets both the corner radius and the shadow size.
 * The shadow is offset 4dp right and 4dp down.
 */
package app.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.widget.FrameLayout;

import app.notification.ids.DimenRes;
import app.ui.widget.DisplayUtils;
import app.shadow.drawable.OffsetBoundsDrawable;
import app.shadow.drawable.RoundedColorDrawable;
import app.shadow.drawable.ShadowDrawable;

public class NotificationPopupView extends FrameLayout {

    public NotificationPopupView(Context context) {
        super(context);
        Resources resources = context.getResources();
        int popupShadowSize = resources.getDimensionPixelSize(DimenRes.popupShadowSize);
        OffsetBoundsDrawable backgroundDrawable = new RoundedColorDrawable(Color.WHITE);
        backgroundDrawable.setRadius(popupShadowSize);
        float shadowLeft = DisplayUtils.dpToPx(context, 4f);
        float shadowTop = DisplayUtils.dpToPx(context, 4f);
        ShadowDrawable shadowDrawable = new ShadowDrawable(resources, backgroundDrawable, popupShadowSize, shadowLeft, shadowTop);
        setBackgroundDrawable(shadowDrawable);
    }
}
