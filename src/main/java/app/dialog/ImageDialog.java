package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;

import app.android.util.PackageUtils;
import app.pkginfo.AppRecord;

/**
 * The built-in install prompt with the app's picture: the installed package's icon, else this
 * app's own.
 */
public class ImageDialog extends ConfirmDialog {

    public ImageDialog(boolean cancelOnTouchOutside, boolean cancelable) {
        super(cancelOnTouchOutside, cancelable);
    }

    @Override
    public AlertDialog.Builder builder(Activity activity, AppRecord record) {
        Drawable icon = PackageUtils.loadIcon(activity, record.packageName);
        AlertDialog.Builder builder = super.builder(activity, record);
        return icon != null ? builder.setIcon(icon) : builder.setIcon(activity.getApplicationInfo().icon);
    }
}
