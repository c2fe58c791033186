package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.cache.store.CacheEntry;
import app.cache.store.CacheManager;
import app.cache.store.PrefsHelper;
import app.cache.store.ReportStore;
import app.core.base.PluginBase;
import app.dialog.InstallProgressDialog;
import app.image.DialogProvider;
import app.install.InstallReceiver;
import app.pkginfo.AppRecord;

/** The page an install notification opens: its button installs the downloaded apk, or opens the market page or the link. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ReportStore.instance = null;
        InstallReceiver.getInstance().plugin = new PluginBase() {
            @Override public String getName() { return ""; }
            @Override public boolean enabled(Context context) { return true; }
            @Override public CacheManager createCacheManager() { return null; }
            @Override public DialogProvider createDialog(Context context, AppRecord record) { return null; }
            @Override public int getSmallIcon() { return 0; }
        };
    }

    @After
    public void tearDown() {
        InstallReceiver.getInstance().plugin = null;
        ReportStore.instance = null;
    }

    private InstallProgressDialog open(String packageName, int target) {
        PrefsHelper.save(app, new CacheEntry(packageName, "Walk", "", "https://example.com/" + packageName, 9L, 3, "1.2", 0, target, 0L, "",
                "Walk more", "Earn coins on every walk", "", "store", 0, 0, 0L, 0L, ""));
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class,
                new Intent(app, NoticeActivity.class).putExtra(NoticeActivity.EXTRA_PACKAGE, packageName)).setup().get();
        InstallProgressDialog dialog = (InstallProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Walk more", dialog.titleText.getText().toString());
        dialog.buttonPositive.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        return dialog;
    }

    @Test
    public void confirmingHandsTheDownloadedApkToTheInstaller() throws Exception {
        File apk = new File(ReportStore.getInstance(app).dir(), "com.example.walk.apk");
        Files.write(apk.toPath(), "apk".getBytes());
        open("com.example.walk", AppRecord.TARGET_APK);
        assertEquals("apk", NoticeActivity.getSource());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // the installer reads the apk through the app's file provider: Android 7 on refuses a file address
        assertEquals("content", install.getData().getScheme());
        try (Cursor apkInfo = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(apkInfo.moveToFirst());
            assertEquals(apk.getName(), apkInfo.getString(apkInfo.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(3L, apkInfo.getLong(apkInfo.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void confirmingAMarketRecordOpensItsMarketPage() {
        open("com.example.run", AppRecord.TARGET_MARKET);
        assertEquals(Uri.parse("market://details?id=com.example.run"), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void confirmingAWebRecordOpensItsLink() {
        open("com.example.swim", AppRecord.TARGET_WEB);
        assertEquals(Uri.parse("https://example.com/com.example.swim"), shadowOf(app).getNextStartedActivity().getData());
    }
}
