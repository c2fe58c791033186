package app.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import app.pkginfo.AppRecord;

/**
 * An install prompt for an {@link AppRecord}: the listeners are bound first, then it is shown.
 */
public interface DialogProvider {

    void addShowListener(Predicate<Context> listener);

    void addCancelListener(Predicate<Context> listener);

    void addNeutralListener(Predicate<Context> listener);

    void addDismissListener(Predicate<Context> listener);

    /** When the prompt was created, carried by every event it reports. */
    long getStartTime();

    Dialog show(Activity activity, AppRecord record);
}
