package app.image;

import android.app.Notification;
import android.content.Context;

import app.pkginfo.AppRecord;

/**
 * Builds the notification that announces an {@link AppRecord}.
 */
public interface NotificationProvider {

    long getId();

    Notification createNotification(Context context, AppRecord record);
}
