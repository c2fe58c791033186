/*
 * Posts app-record notifications and hands out the Android ids they are posted under. show checks
 * the plugin's allowUpdate gate and makes sure the high-importance channel exists on Android O and
 * later. It then takes the plugin's provider or builds a default one with createProvider, reports
 * a notify event, posts the notification under the next id from idQueue and tells the plugin's
 * listener. dismiss cancels every id in that queue.
 */
package app.notify2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.util.LinkedList;

import app.cache.EventBundles;
import app.cache.PushLauncher;

import app.install.BitmapWidgetUpdater.UpdateRequest;
import app.install.InstallReceiver;
import app.image.LifecycleListener;
import app.image.NotificationProvider;
import app.pkginfo.AppRecord;

public class NotifyHelper {

    public static final int[] initialIds = new int[]{
            1110
    };

    /**
     * Seeded from initialIds in the static block; with the single id 1110, each new notification
     * replaces the previous one.
     */
    public static final LinkedList<Integer> idQueue = new LinkedList<>();

    static {
        for (int i : initialIds) {
            idQueue.addLast(i);
        }
    }

    // Rotates through the available notification ids.
    public static int nextId() {
        // Taking the head and re-appending it cycles the ids in order; with only 1110 it returns
        // 1110 every time.
        if (!idQueue.isEmpty()) {
            int id = idQueue.poll();
            idQueue.addLast(id);
            return id;
        } else {
            throw new IllegalStateException("impossible");
        }
    }

    static final String CHANNEL_ID = "nox";

    public static NotificationProvider createProvider(Context ctx, Bitmap notifyBitmap, Bitmap notifyBitmap2, long notifyId) {
        NotificationProvider provider;
        // A second bitmap selects the two-view notifier; otherwise the plain one is used, and its
        // bitmap may also be null.
        if (notifyBitmap2 == null) {
            provider = new BitmapNotifier(notifyId, notifyBitmap);
        } else {
            provider = new IconPairNotifier(notifyId, notifyBitmap, notifyBitmap2);
        }
        return provider;
    }


    public static void dismiss(Context ctx, AppRecord record) {
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels by every queued id rather than by the record, so any notification posted through
        // show is removed.
        for (int id : idQueue) {
            nm.cancel(id);
        }
    }

    public static boolean show(Context ctx, UpdateRequest request) {
        boolean allowed = InstallReceiver.getInstance().getPlugin().allowUpdate(ctx, request);
        if (!allowed) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                NotificationChannel ch = nm.getNotificationChannel(CHANNEL_ID);
                if (ch == null) {
                    nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                            NotificationManager.IMPORTANCE_HIGH));
                }
            }
        }
        final NotificationProvider provider;
        NotificationProvider provider0 = InstallReceiver.getInstance().getPlugin().getProvider(request);
        if (provider0 == null) {
            provider = createProvider(ctx, request.notifyBitmap, request.notifyBitmap2, request.notifyId);
        } else {
            provider = provider0;
        }

        // The event carries the provider's long id, not the Android notification id chosen below.
        PushLauncher.launch(67305333,
                EventBundles.build(provider.getId(), request.eventData, "notify"), true);


        Notification notification = provider.createNotification(ctx, request.record);
        // These intents are set after the provider builds the notification, so they replace any
        // the provider set.
        notification.contentIntent = request.launchIntent;
        notification.deleteIntent = request.updateIntent;
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        final int id = nextId();
        // Cancelling first clears anything still shown under the reused id before the new one is
        // posted.
        nm.cancel(id);//remove notification with same id
        nm.notify(id, notification);
        LifecycleListener listener = InstallReceiver.getInstance().getPlugin().getListener();
        if (listener != null) {
            listener.onStop();
        }
        return true;
    }
}
