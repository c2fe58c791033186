package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.download.model.DownloadInfo;

import server.DownloadRoutes;

@RunWith(RobolectricTestRunner.class)
public class DownloadThread2Test {

    private DownloadRoutes files;
    private Context context;
    private File dir;

    @Before
    public void setUp() throws Exception {
        files = DownloadRoutes.start();
        context = RuntimeEnvironment.getApplication();
        dir = new File(context.getFilesDir(), "downloads");
        dir.mkdirs();
        MediaIndex.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        files.stop();
    }

    private Notification notification(int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    @Test
    public void servedTrackLandsInItsFileAndItsNotificationShowsTheProgress() throws Exception {
        DownloadTask task = new DownloadTask(context, 7, files.address() + "/static/track.m3u8", "Track");
        task.filePath = new File(dir, "track.m3u8").getAbsolutePath();
        List<String> heard = new ArrayList<>();
        MediaIndex.getInstance(context).addListener((DownloadCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{DownloadCallback.class}, (proxy, method, args) -> {
                    DownloadInfo info = (DownloadInfo) args[0];
                    heard.add(method.getName() + " " + info.downloadId + " " + info.mStatus);
                    return null;
                }));

        new DownloadThread2(context, task, new DownloadDestination(dir)).run();

        byte[] served = Files.readAllBytes(findStatic("track.m3u8").toPath());
        assertArrayEquals(served, Files.readAllBytes(new File(task.filePath).toPath()));
        assertEquals(200, task.status);
        assertEquals(Collections.singletonList("onSucceeded 7 200"), heard);
        Notification shown = notification(7);
        assertEquals("Track", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(100, shown.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(100, shown.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals(R.drawable.ic_play_download_g, shown.getSmallIcon().getResId());
    }

    @Test
    public void missingFileFailsWithItsHttpStatus() {
        DownloadTask task = new DownloadTask(context, 8, files.address() + "/static/none.m3u8", "Gone");
        task.filePath = new File(dir, "none.m3u8").getAbsolutePath();

        new DownloadThread2(context, task, new DownloadDestination(dir)).run();

        assertEquals(404, task.status);
        assertFalse(new File(task.filePath).exists());
        assertEquals(context.getString(R.string.download_failed),
                notification(8).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    private static File findStatic(String name) {
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, "stubs/server/static/" + name);
            if (file.isFile()) return file;
        }
        throw new AssertionError(name);
    }
}
