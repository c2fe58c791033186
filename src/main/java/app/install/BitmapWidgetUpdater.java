package app.install;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import app.pkginfo.AppRecord;

/**
 * Updates the notification of a tracked package with its bitmaps.
 */
public class BitmapWidgetUpdater {

    /** One notification to post for a record. */
    public static class UpdateRequest {
        public final AppRecord record;
        public final long notifyId;
        public final Bitmap notifyBitmap;
        public final Bitmap notifyBitmap2;
        public final String eventData;
        public final PendingIntent launchIntent;
        public final PendingIntent updateIntent;

        public UpdateRequest(AppRecord record, long notifyId, Bitmap notifyBitmap, Bitmap notifyBitmap2,
                             String eventData, PendingIntent launchIntent, PendingIntent updateIntent) {
            this.record = record;
            this.notifyId = notifyId;
            this.notifyBitmap = notifyBitmap;
            this.notifyBitmap2 = notifyBitmap2;
            this.eventData = eventData;
            this.launchIntent = launchIntent;
            this.updateIntent = updateIntent;
        }
    }
}
