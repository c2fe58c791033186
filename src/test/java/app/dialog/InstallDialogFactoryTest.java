package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cache.store.CacheEntry;
import app.cache.store.CacheManager;
import app.cache.store.PrefsHelper;
import app.core.base.PluginBase;
import app.image.DialogProvider;
import app.install.InstallReceiver;
import app.ipc.servicebinder.ServiceManager;
import app.main.ui.promo.common.TipDialog;
import app.pkginfo.AppRecord;
import app.prefs.remote.RemotePrefs;
import app.ui.BinderService;
import app.ui.res.ViewIds;

/**
 * The install prompt: the app's tip dialog (the built-in one for local records) shows the record,
 * and the answer reaches the caller and marks the package as prompted.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallDialogFactoryTest {
    @After
    public void tearDown() {
        InstallReceiver.getInstance().plugin = null;
        // drop this test's binder service from the cache
        RemotePrefs.instance = null;
        ServiceManager.binderCache.clear();
    }

    public static AppRecord record(String packageName, int category) {
        return new AppRecord(new CacheEntry(packageName, "Install", "", "", 1L, 3, "1.2", 0, AppRecord.TARGET_APK,
                0L, "", "Walk more", "Earn coins on every walk", "", "store", category, 0, 0L, 0L, ""), null);
    }

    @Test
    public void theAnswerReachesTheCallerAndMarksThePackage() {
        // the prompted mark lives in the app's cross-process prefs
        RemotePrefs.instance = null;
        ServiceManager.binderCache.clear();
        Robolectric.setupService(BinderService.class);
        InstallReceiver.getInstance().plugin = new PluginBase() {
            @Override public String getName() { return ""; }
            @Override public boolean enabled(Context context) { return true; }
            @Override public CacheManager createCacheManager() { return null; }
            @Override public DialogProvider createDialog(Context context, AppRecord record) { return new TipDialog(context); }
            @Override public int getSmallIcon() { return 0; }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        AppRecord walk = record("com.example.walk", 0);

        Dialog tip = InstallDialogFactory.createDialog(activity, walk, "home",
                context -> answers.add("install"), context -> answers.add("cancel"));
        assertTrue(tip instanceof TipDialog && tip.isShowing());
        assertEquals(walk.kind, ((TextView) tip.findViewById(ViewIds.tvMessage)).getText().toString());
        tip.findViewById(ViewIds.btnConfirm).performClick();
        assertEquals(Arrays.asList("install"), answers);
        assertFalse(tip.isShowing());
        assertTrue(RemotePrefs.getLong(activity, PrefsHelper.prefsName(walk.packageName), "prompted", 0L) > 0L);

        AlertDialog local = (AlertDialog) InstallDialogFactory.createDialog(activity, record("com.example.run", AppRecord.FLAG_LOCAL),
                "home", context -> answers.add("install"), context -> answers.add("cancel"));
        local.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("install", "cancel"), answers);
        assertFalse(local.isShowing());
    }
}
