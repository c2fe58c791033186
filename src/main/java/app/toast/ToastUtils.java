package app.toast;

import android.content.Context;
import android.widget.Toast;

import app.image.StyleIds;
import app.pkginfo.AppRecord;

/**
 * The install flow's toasts.
 */
public class ToastUtils {

    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Shows the message, or the hint that there is nothing new when it is null. */
    public static void showWarning(Context context, String message) {
        Context ctx = context != null ? context.getApplicationContext() : appContext;
        Toast.makeText(ctx, message != null ? message : ctx.getString(StyleIds.hintText), Toast.LENGTH_SHORT).show();
    }

    public static void showSuccess(Context context, AppRecord record) {
        Toast.makeText(context, context.getString(StyleIds.successText, record.appName), Toast.LENGTH_SHORT).show();
    }
}
