package app.notify2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache.store.CacheEntry;
import app.cache.store.CacheManager;
import app.core.base.PluginBase;
import app.image.DialogProvider;
import app.install.BitmapWidgetUpdater.UpdateRequest;
import app.install.InstallReceiver;
import app.pkginfo.AppRecord;

/** The install notification: posted heads-up on its high-importance channel, unless the plugin vetoes it. */
@RunWith(RobolectricTestRunner.class)
public class NotifyHelperTest {
    private boolean allowed = true;

    @After
    public void tearDown() {
        InstallReceiver.getInstance().plugin = null;
    }

    @Test
    public void postsTheHeadsUpNotificationOnlyWhenThePluginAllowsIt() {
        Application app = RuntimeEnvironment.getApplication();
        InstallReceiver.getInstance().plugin = new PluginBase() {
            @Override public String getName() { return "steps"; }
            @Override public boolean enabled(Context context) { return true; }
            @Override public CacheManager createCacheManager() { return null; }
            @Override public DialogProvider createDialog(Context context, AppRecord record) { return null; }
            @Override public int getSmallIcon() { return android.R.drawable.stat_sys_download_done; }
            @Override public boolean allowUpdate(Context context, UpdateRequest request) { return allowed; }
        };
        AppRecord record = new AppRecord(new CacheEntry("com.example.walk", "Walk", "", "", 9L, 3, "1.2",
                0, AppRecord.TARGET_APK, 1024L, "", "Walk more", "Earn coins on every walk", "", "store",
                0, 0, 0L, 0L, ""), null);
        PendingIntent open = PendingIntent.getActivity(app, 0, new Intent(Intent.ACTION_VIEW), PendingIntent.FLAG_IMMUTABLE);
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Bitmap banner = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        allowed = false;
        assertFalse(NotifyHelper.show(app, new UpdateRequest(record, 9L, icon, banner, "home", open, null)));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        allowed = true;
        assertTrue(NotifyHelper.show(app, new UpdateRequest(record, 9L, icon, banner, "home", open, null)));
        Notification posted = shadowOf(manager).getNotification(NotifyHelper.initialIds[0]);
        assertSame(open, posted.contentIntent);
        assertEquals(android.R.drawable.stat_sys_download_done, posted.getSmallIcon().getResId());
        assertNotNull(posted.headsUpContentView);
        assertNotNull(posted.bigContentView);
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                manager.getNotificationChannel(posted.getChannelId()).getImportance());
    }
}
