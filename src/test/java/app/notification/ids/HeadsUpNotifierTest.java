package app.notification.ids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/** A heads-up notification: posted on a high-importance channel with its heads-up view. */
@RunWith(RobolectricTestRunner.class)
public class HeadsUpNotifierTest {
    @Test
    public void postsTheNotificationOnAHighImportanceChannel() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // the notifier asks for the service by a hidden name, which stays blank here
        ShadowContextImpl base = Shadow.extract(app.getBaseContext());
        base.setSystemService("", manager);

        RemoteViews headsUp = new RemoteViews(app.getPackageName(), android.R.layout.simple_list_item_1);
        HeadsUpNotifier notifier = new HeadsUpNotifier.Builder(app, "steps")
                .title("Goal reached").text("10000 steps")
                .smallIcon(android.R.drawable.stat_notify_more)
                .headsUpView(headsUp)
                .build();
        notifier.postNotification(7);

        Notification posted = shadowOf(manager).getNotification(7);
        assertEquals("Goal reached", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("steps", posted.getChannelId());
        assertNotNull(posted.headsUpContentView);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("steps").getImportance());
    }
}
