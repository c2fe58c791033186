/*
 * Shows a date picker in a dialog, starting at today's date, and passes each date the user picks
 * to an optional callback as year, zero-based month and day. The content view is inflated in a
 * static method so it can be handed to the base constructor. Every call to dismiss, including the
 * one made by the close button, runs the optional dismiss callback after the base dismissal.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Calendar;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import app.resources.ids.ResourceIds;
import app.resources.ids.ViewIds2;
import app.bridge.Strings;
import app.core.main.res.decoration.dialog.BaseDialog;

public final class DateDialog extends BaseDialog {
    /**
     * Receives year, zero-based month and day on each picker change; when null, changes are
     * ignored.
     */
    public Function3<? super Integer, ? super Integer, ? super Integer, Unit> onDateSelected;
    public Function0<Unit> onDismiss;

    public DateDialog(Context context) {
        super(context, createView(context), -1, 0, 0, 24, null);
    }

    // Inflates the dialog content before the base constructor runs
    private static final View createView(Context context) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        // With a non-null root, View.inflate attaches the layout to the new FrameLayout and
        // returns that wrapper rather than the layout's own root.
        View dialogView = View.inflate(context, ResourceIds.dateDialogLayout, new FrameLayout(context));
        Intrinsics.checkNotNullExpressionValue(dialogView, Strings.decode(""));
        return dialogView;
    }

    /**
     * Goes through dismiss so that the dismiss callback also runs.
     */
    public static final void onCancelClick(DateDialog dateDialog, View view) {
        Intrinsics.checkNotNullParameter(dateDialog, Strings.decode(""));
        dateDialog.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Function0<Unit> adCloseCallback = this.onDismiss;
        if (adCloseCallback != null) {
            adCloseCallback.invoke();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based, so a
        // date in March gives 2, which is the form DatePicker expects and reports.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        DatePicker datePicker = (DatePicker) findViewById(ViewIds2.datePicker);
        if (datePicker != null) {
            // The listener fires on every change and the dialog stays open, so the callback can
            // run many times before the dialog is dismissed.
            datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {

                @Override
                public void onDateChanged(DatePicker picker, int year, int month, int day) {
                    Function3<Integer, Integer, Integer, Unit> onDateSelected = DateDialog.this.getOnDateSelected();
                    if (onDateSelected != null) {
                        onDateSelected.invoke(year, month, day);
                    }
                }
            });
        }
        ImageView imageView = (ImageView) findViewById(ViewIds2.closeButton);
        if (imageView != null) {
            imageView.setOnClickListener(v -> onCancelClick(this, v));
        }
    }

    public final Function3<Integer, Integer, Integer, Unit> getOnDateSelected() {
        return (Function3<Integer, Integer, Integer, Unit>) this.onDateSelected;
    }

    public final void setOnDateSelected(Function3<? super Integer, ? super Integer, ? super Integer, Unit> threeIntCallback) {
        this.onDateSelected = threeIntCallback;
    }

    public final void setOnDismiss(Function0<Unit> adCloseCallback) {
        this.onDismiss = adCloseCallback;
    }
}
