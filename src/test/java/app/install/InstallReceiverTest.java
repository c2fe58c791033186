package app.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.bootstrap.AppBootstrap;
import app.broadcast.base.BroadcastUtil;
import app.cache.store.DownloadReceiver;
import app.cache.store.RecordStore;
import app.cache.store.ReportStore;
import app.module.main.bridge.Analytics;
import app.notify.PushReceiver;
import app.pkginfo.PackageRecordLoader;

/** A promoted package that the list names is tracked; its install is recorded and reported. */
@RunWith(RobolectricTestRunner.class)
public class InstallReceiverTest {

    static final String PACKAGE = "com.example.tracked";

    @Test
    public void installOfATrackedPackageIsRecordedAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the receivers and stores are one for the process: an earlier test's start made them
        PushReceiver.instance = null;
        DownloadReceiver.instance = null;
        ActivityTracker.instance = null;
        ReportStore.instance = null;
        RecordStore.instance = null;
        List<Bundle> reports = new ArrayList<>();
        AppBootstrap.setResultListener((key, code, data) -> {
            if (code == 67285109) {
                reports.add(data);
            }
        });
        Analytics.INSTANCE.initCache(app);

        // the server's list has arrived: it names the package
        app.getSharedPreferences("promoted_packages", Context.MODE_PRIVATE).edit()
                .putString("list", "[{\"packageName\":\"" + PACKAGE + "\",\"id\":7,\"versionCode\":3,\"channel\":\"promo\"}]")
                .commit();
        assertNull(PackageRecordLoader.load(app, PACKAGE));
        app.sendBroadcast(new Intent(BroadcastUtil.PACKAGE_KEY_A).setPackage(app.getPackageName()));
        for (int i = 0; i < 500 && PackageRecordLoader.load(app, PACKAGE) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(PackageRecordLoader.load(app, PACKAGE));

        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionCode = 3;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACKAGE)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, reports.size());
        assertEquals(PACKAGE, reports.get(0).getString("package_name_s"));
        assertEquals(3L, reports.get(0).getLong("cur_version_code_l"));
    }
}
