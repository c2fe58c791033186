package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.torvinor.jzcts.R;

import app.image.DialogProvider;
import app.image.Predicate;
import app.pkginfo.AppRecord;

/**
 * The built-in install prompt: the record's title and text with an install and a cancel button.
 * Install runs the show listener, cancel the cancel listener, backing out the neutral one; each
 * close runs the dismiss listener.
 */
public class ConfirmDialog implements DialogProvider {
    public final boolean cancelOnTouchOutside;
    public final boolean cancelable;
    public final long startTime = System.currentTimeMillis();
    public Predicate<Context> showListener;
    public Predicate<Context> cancelListener;
    public Predicate<Context> neutralListener;
    public Predicate<Context> dismissListener;

    public ConfirmDialog(boolean cancelOnTouchOutside, boolean cancelable) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        this.cancelable = cancelable;
    }

    @Override
    public void addShowListener(Predicate<Context> listener) {
        showListener = listener;
    }

    @Override
    public void addCancelListener(Predicate<Context> listener) {
        cancelListener = listener;
    }

    @Override
    public void addNeutralListener(Predicate<Context> listener) {
        neutralListener = listener;
    }

    @Override
    public void addDismissListener(Predicate<Context> listener) {
        dismissListener = listener;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    public AlertDialog.Builder builder(Activity activity, AppRecord record) {
        final Context app = activity.getApplicationContext();
        return new AlertDialog.Builder(activity)
                .setTitle(record.title)
                .setMessage(record.description)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.notify_install, (d, which) -> call(showListener, app))
                .setNegativeButton(R.string.notify_cancel, (d, which) -> call(cancelListener, app))
                .setOnCancelListener(d -> call(neutralListener, app))
                .setOnDismissListener(d -> call(dismissListener, app));
    }

    @Override
    public Dialog show(Activity activity, AppRecord record) {
        AlertDialog dialog = builder(activity, record).create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        return dialog;
    }

    static void call(Predicate<Context> listener, Context context) {
        if (listener != null) {
            listener.call(context);
        }
    }
}
