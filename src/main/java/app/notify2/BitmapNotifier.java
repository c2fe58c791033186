/*
 * Builds a single custom-layout notification for an app record. createNotification fills one
 * RemoteViews with the record's title and subtitle, adds a bitmap from loadBitmap when one is
 * available, and wraps it in an auto-cancelling NotificationCompat builder. The bitmap given at
 * construction takes priority. getId reports the id passed in, which is separate from the Android
 * notification id the caller posts under.
 */
package app.notify2;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.info.AppUtils;
import app.image.NotificationProvider;
import app.install.InstallReceiver;
import app.pkginfo.AppRecord;
import app.android.util.PackageUtils;

@SuppressLint("LongLogTag")
public class BitmapNotifier implements NotificationProvider {

    /**
     * Starts at -2, but the constructor always overwrites it, so getId returns the caller's id.
     */
    public long notifyId = -2L;

    public final Bitmap bitmap;

    public BitmapNotifier(long id, Bitmap bitmap) {
        this.notifyId = id;
        this.bitmap = bitmap;
    }

    @Override
    public long getId() {
        return notifyId;
    }

    @Override
    public Notification createNotification(Context ctx, AppRecord record) {
        RemoteViews rv = new RemoteViews(ctx.getPackageName(), app.image.ListItemIds.itemSubtitle);
        rv.setTextViewText(app.image.DialogIds.textTitle, record.title);
        rv.setTextViewText(app.image.DialogIds.imageView, record.subTitle);
        Bitmap bitmap = loadBitmap(ctx, record.packageName);
        // Without a bitmap, the image view keeps whatever the layout defines.
        if (bitmap != null) {
            rv.setImageViewBitmap(app.image.DialogIds.iconWarning, bitmap);
        }
        int smallIcon = InstallReceiver.getInstance().getPlugin().getSmallIcon();
        // A plugin value of 0 means no icon was configured, and Android refuses to post a
        // notification without a valid small icon.
        if (smallIcon == 0){
            smallIcon = AppUtils.getDefaultIcon();
        }
        NotificationCompat.Builder builder;
        // From Android O the builder needs a channel id; NotifyHelper.show registers CHANNEL_ID
        // before it asks a provider to build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(ctx, NotifyHelper.CHANNEL_ID);
        } else{
            builder = new NotificationCompat.Builder(ctx);
        }
        builder.setAutoCancel(true);
        builder.setContent(rv);
        builder.setSmallIcon(smallIcon);

        return builder.build();
    }

    // Prefers the supplied bitmap, otherwise falls back to the package's icon.
    public Bitmap loadBitmap(Context ctx, String packageName) {
        if (bitmap != null) {
            return bitmap;
        } else {
            Bitmap result = null;
            Drawable d = PackageUtils.loadIcon(ctx, packageName);
            if (d != null) {
                // Only a BitmapDrawable exposes a bitmap directly, so any other drawable type, or
                // a missing icon, leaves the result null.
                if (d instanceof BitmapDrawable) {
                    BitmapDrawable bd = (BitmapDrawable) d;
                    result = bd.getBitmap();
                }
            }
            return result;
        }
    }
}
