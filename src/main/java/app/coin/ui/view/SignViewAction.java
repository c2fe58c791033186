/*
 * Looks up the sign image, text and layout through the outer view's cached finder and passes them
 * to its flight-offset update.
 */
package app.coin.ui.view;

import app.coin.view.ViewResIds;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Function0<Unit> -> run()
public final class SignViewAction extends Lambda<Unit> implements Function0<Unit> {
    public final CountingTableVisitor outer;

    public SignViewAction(CountingTableVisitor outer) {
        super(0);
        this.outer = outer;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        // A missing image ends the action without calling updateFlightOffsets.
        ImageView image = (ImageView) this.outer.findViewCached(ViewResIds.signImage);
        if (image != null) {
            // Only the image is checked for null, so the text and layout may reach
            // updateFlightOffsets as null.
            this.outer.updateFlightOffsets(image, (TextView) this.outer.findViewCached(ViewResIds.signText), (ConstraintLayout) this.outer.findViewCached(ViewResIds.signLayout));
        }
    }
}
