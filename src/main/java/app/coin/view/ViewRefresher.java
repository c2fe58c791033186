/*
 * Wraps a view refresh as a zero-argument Kotlin function, so it can be passed where a Function0
 * is expected. Calling invoke runs refresh and returns Unit. The refresh looks up three views
 * through the owner's cache and passes them to the owner's updateFlightOffsets.
 */
package app.coin.view;

import app.coin.ui.view.CountingTableVisitor;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewRefresher extends Lambda implements Function0 {
    public final CountingTableVisitor owner;

    public ViewRefresher(CountingTableVisitor owner) {
        // An arity of 0 tells Lambda that this function takes no arguments.
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        refresh();
        return Unit.INSTANCE;
    }

    // Updates the image, text and layout views only when the image view is present.
    public final void refresh() {
        // Only the image view is null-checked; the text and layout lookups are passed on as
        // returned, even if null.
        ImageView imageView = (ImageView) owner.findViewCached(ViewResIds.imageViewId);
        if (imageView != null) {
            owner.updateFlightOffsets(imageView,
                    (TextView) owner.findViewCached(ViewResIds.textViewId),
                    (ConstraintLayout) owner.findViewCached(ViewResIds.layoutId));
        }
    }
}
