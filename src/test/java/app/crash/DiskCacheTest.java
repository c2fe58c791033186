package app.crash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crash.core.CrashReport2;
import app.crash.dialog.CrashData;

/** A crash report collected on disk reaches the recovery service whole, and its stamps age out. */
@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {
    @Test
    public void reportHandedToTheRecoveryServiceKeepsItsEntries() {
        Application app = RuntimeEnvironment.getApplication();
        DiskCache report = CrashReportFactory.create(app, new IllegalStateException("boom"));
        report.entries.putBlob("stack", "java.lang.IllegalStateException: boom".getBytes());

        CrashData data = new CrashData();
        data.appName = "app";
        data.crashInfo = report;
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CrashData read = CrashData.CREATOR.createFromParcel(parcel);

        assertEquals("app", read.appName);
        assertArrayEquals("java.lang.IllegalStateException: boom".getBytes(),
                read.crashInfo.getStorage().getBlob("stack"));
        assertEquals("boom", read.crashInfo.initError.getMessage());
    }

    @Test
    public void storedValueIsReadBackUntilItIsThirtyDaysOld() {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis() / 1000;
        String fresh = "report_crash_" + now + ".zip";
        DiskCache.PrefsUtil.storeValue(app, "f", "h1", "h2", CrashReport2.Policy.FALLBACK, fresh);
        assertEquals(fresh, DiskCache.PrefsUtil.getValue(app, "f", null, "h2", CrashReport2.Policy.FALLBACK));

        String old = "report_crash_" + (now - 40L * 24 * 3600) + ".zip";
        DiskCache.PrefsUtil.storeValue(app, "f", "h1", null, CrashReport2.Policy.PRIMARY_ONLY, old);
        assertNull(DiskCache.PrefsUtil.getValue(app, "f", "h1", null, CrashReport2.Policy.PRIMARY_ONLY));
    }
}
