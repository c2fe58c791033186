/*
 * Keeps the app running as a sticky foreground service and passes each start request on to shared
 * singletons. Each start reads a boolean flag and an integer id from the intent, and raises the
 * observer's stored highest id when the new id is larger. It then enters the foreground with the
 * stored notification or, on Android O and later, a fallback one on a low-importance channel.
 * Finally it attaches itself to PackageInfoReader and hands it the flag; onDestroy attaches again
 * and resets the reader.
 */
package app.download;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;

import app.bridge.Strings;

/**
 * Service that runs in the foreground with a notification.
 */
public class ForegroundNotificationService extends Service {
    static {
        Strings.decode("");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service only runs through start
        // requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean sf = false;
        int noteId = 0;
        try {
            if (intent != null) {
                sf = intent.getBooleanExtra(Strings.decode(""), false);
                // Errors while reading the id are ignored; the flag read above is kept.
                try {
                    noteId = intent.getIntExtra(Strings.decode(""), 0);
                    final ApiException cl = MediaIndex.getInstance(this).getObserver();
                    // The id must be positive and above the current highest: with highest 5, id 7
                    // stores 7 and triggers the DoubleRef update, while id 5 changes nothing.
                    if (cl != null && noteId > 0 && noteId > cl.highest) {
                        cl.highest = noteId;
                        DoubleRef.getInstance().update(this);
                    }
                }
                catch (Exception ignored) {}
            }
        }
        catch (Exception ignored) {}
        final MediaIndex.NotificationHolder holder = MediaIndex.getInstance(this).getNotificationHolder();
        // An id of -1 marks no stored notification, which leads to the fallback branch.
        if (holder != null && holder.id != -1 && holder.notification != null) {
            try {
                startForeground(holder.id, holder.notification);
            }
            catch (Exception ignored) {}
        }
        else {
            // Below Android O there is no fallback, so the service is not put in the foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final String channelId = createChannelId();
                startForeground(1000000,
                        new Notification.Builder(this, channelId)
                                .setCategory(Strings.decode(""))
                                .build());
            }
        }
        PackageInfoReader.getInstance(this).attach(this);
        PackageInfoReader.getInstance(this).setForeground(sf);
        // After the system recreates a sticky service the intent can be null, so the flag stays
        // false and the id stays 0.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PackageInfoReader.getInstance(this).attach(this);
        PackageInfoReader.getInstance(this).reset();
    }

    /**
     * Builds the channel on every call; a channel with an existing id and the same values is not
     * recreated. The id is returned even when the manager is null.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @NonNull
    public final synchronized String createChannelId() {
        NotificationManager manager = (NotificationManager) getSystemService(Strings.decode(""));
        final String CHANNEL_ID = Strings.decode("");
        final String name = Strings.decode("");
        NotificationChannel ch = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
        if (manager != null) {
            manager.createNotificationChannel(ch);
        }
        return CHANNEL_ID;
    }
}
