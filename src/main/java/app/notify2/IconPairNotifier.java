/*
 * Extends the single-bitmap notification with an expanded view that can carry a second bitmap.
 * createNotification fills a collapsed and an expanded RemoteViews with the same title, subtitle
 * and main bitmap from the inherited loadBitmap. It puts secondaryIcon only into the expanded one
 * and attaches the collapsed view as both normal and heads-up content. The id and the main-bitmap
 * fallback work as in BitmapNotifier.
 */
package app.notify2;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.image.DialogIds;
import app.image.ListItemIds;
import app.info.AppUtils;
import app.install.InstallReceiver;
import app.pkginfo.AppRecord;

@SuppressLint("LongLogTag")
public class IconPairNotifier extends BitmapNotifier {

    /**
     * May be null, in which case the expanded layout keeps its default image in that slot.
     */
    public final Bitmap secondaryIcon;

    public IconPairNotifier(long id, Bitmap bitmap, Bitmap iconBitmap) {
        super(id, bitmap);
        this.secondaryIcon = iconBitmap;
    }

    private static int smallIcon() {
        int icon = InstallReceiver.getInstance().getPlugin().getSmallIcon();
        return icon != 0 ? icon : AppUtils.getDefaultIcon();
    }

    @Override
    public Notification createNotification(Context ctx, AppRecord record) {
        RemoteViews shortRv = new RemoteViews(ctx.getPackageName(), ListItemIds.itemSubtitle);
        RemoteViews largeRv = new RemoteViews(ctx.getPackageName(), ListItemIds.itemBig);
        shortRv.setTextViewText(DialogIds.textTitle, record.title);
        shortRv.setTextViewText(DialogIds.imageView, record.subTitle);
        largeRv.setTextViewText(DialogIds.textTitle, record.title);
        largeRv.setTextViewText(DialogIds.imageView, record.subTitle);
        Bitmap bitmap = loadBitmap(ctx, record.packageName);
        if (bitmap != null) {
            shortRv.setImageViewBitmap(DialogIds.iconWarning, bitmap);
            largeRv.setImageViewBitmap(DialogIds.iconWarning, bitmap);
        }
        if (secondaryIcon != null) {
            largeRv.setImageViewBitmap(DialogIds.imageSecondary, secondaryIcon);
        }
        Notification notification;
        // The two branches differ only in the builder constructor: O and later bind the
        // notification to CHANNEL_ID, while earlier versions use the channel-less constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, NotifyHelper.CHANNEL_ID);
            builder.setAutoCancel(true);
            builder.setCustomHeadsUpContentView(shortRv);
            builder.setContent(shortRv);
            // Used as configured, falling back to a default icon when it is 0.
            builder.setSmallIcon(smallIcon());
            builder.setCustomBigContentView(largeRv);

            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
            builder.setAutoCancel(true);
            builder.setCustomHeadsUpContentView(shortRv);
            builder.setContent(shortRv);
            builder.setSmallIcon(smallIcon());
            builder.setCustomBigContentView(largeRv);
            notification = builder.build();
        }
        // The expanded view is also written straight into the built Notification's bigContentView
        // field, which exists from Jelly Bean on, so that field holds largeRv whatever the builder
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification.bigContentView = largeRv;
        }
        return notification;
    }
}
