/*
 * Builds a header from an inflated layout and restyles it in two ways. setFocus swaps the
 * highlight view's background between two drawables, and setUi shows the CacheKey's name with its
 * leading part enlarged and bolded. The constructor calls init, which finds highlightView and
 * titleView. Both methods need init to have run first, and they skip their view change when the
 * view they need was not found.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.core.options.CacheKey;
import app.bridge.StringDecoder;
import app.res.ViewIds;
import app.ui.focus.FocusUiTarget;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.ui.widget.DisplayUtils;

public final class HeaderView extends FrameLayout implements FocusUiTarget {
    public View highlightView;
    public TextView titleView;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode("L1gGBylPHA=="));
        init(context);
    }

    @Override
    public void setFocus(boolean focused) {
        Drawable drawable;
        Context context;
        View view;
        // The branches differ only in the drawable id. The early return leaves the current
        // background unchanged when there is no highlight view.
        if (focused) {
            view = highlightView;
            if (view == null) return;
            context = getContext();
            drawable = context.getDrawable(DrawableIds.iconDrawableId);
        } else {
            view = highlightView;
            if (view == null) return;
            context = getContext();
            drawable = context.getDrawable(DrawableIds.iconDrawableAlt);
        }
        view.setBackground(drawable);
    }

    @Override
    public void setUi(CacheKey instructionLoader) {
        Intrinsics.checkNotNullParameter(instructionLoader, StringDecoder.decode("LlIJHQ=="));
        String title = instructionLoader.getName();
        SpannableString spannableString = new SpannableString(title);
        // 24 sp is converted to pixels because AbsoluteSizeSpan's int constructor takes pixels.
        // The span covers index 0 up to, but not including, the first occurrence of the decoded
        // separator, so a separator at index 5 styles characters 0–4. The title must contain that
        // separator: otherwise indexOf returns -1 and setSpan rejects an end before the start.
        spannableString.setSpan(
                new AbsoluteSizeSpan((int) DisplayUtils.spToPx(getContext(), 24f)),
                0,
                StringsKt.indexOf(title, StringDecoder.decode("qbLr"), 0, false),
                0
        );
        // Bold covers the same range, found by a second identical search.
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                StringsKt.indexOf(title, StringDecoder.decode("qbLr"), 0, false),
                0
        );
        TextView textView = titleView;
        if (textView != null) textView.setText(spannableString);
    }

    public final void init(Context context) {
        // Because this is passed as root, the layout's children are attached to this frame, and
        // the findViewById calls below search them.
        FrameLayout.inflate(context, LayoutIds.headerView, this);
        highlightView = findViewById(ViewIds.emptyId);
        titleView = (TextView) findViewById(ViewIds.textViewId);
    }
}
