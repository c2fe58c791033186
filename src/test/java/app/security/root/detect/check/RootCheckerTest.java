package app.security.root.detect.check;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The root check on the test device: no root manager installed, then one installed. */
@RunWith(RobolectricTestRunner.class)
public class RootCheckerTest {
    @Test
    public void rootManagerAppIsFoundOnlyWhenInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        RootChecker checker = new RootChecker(app);
        assertFalse(checker.hasDefaultRootApps());
        assertFalse(checker.hasRootFileNamed("su"));

        PackageInfo magisk = new PackageInfo();
        magisk.packageName = "com.topjohnwu.magisk";
        shadowOf(app.getPackageManager()).installPackage(magisk);
        assertTrue(checker.hasDefaultRootApps());
    }
}
