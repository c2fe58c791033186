package app.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import app.cache.mmkv.MmkvStore;
import app.privacyshield.PrivacyShield;
import hookkit.core.core.core.MethodHook;
import xposed.api.core.hook.BaseLoader;

/** The privacy shield answers private-data calls from its cache as its hooks say. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyShieldTest {
    @Test
    public void androidIdIsCachedOnceThenServedFromTheCache() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyShield.INSTANCE.init(app);
        AndroidIdHook hook = new AndroidIdHook();

        MethodHook.Param first = new MethodHook.Param(null, new Object[] {app.getContentResolver(), "android_id"});
        hook.beforeHookedMethod(first);
        assertNull(first.getResult());
        first.setResult("a1b2c3");
        hook.afterHookedMethod(first);

        MethodHook.Param second = new MethodHook.Param(null, new Object[] {app.getContentResolver(), "android_id"});
        hook.beforeHookedMethod(second);
        assertEquals("a1b2c3", second.getResult());
        assertTrue(second.getExtra().getBoolean("flag"));
        assertEquals("a1b2c3", MMKV.mmkvWithID("privacy_shield", MMKV.MULTI_PROCESS_MODE).decodeString("aid"));
    }

    @Test
    public void installedAppsBeforeConsentAreAnEmptyList() throws Throwable {
        PrivacyShield.INSTANCE.init(RuntimeEnvironment.getApplication());
        MmkvStore.Companion.init(RuntimeEnvironment.getApplication());
        BaseLoader.HookParam param = new BaseLoader.HookParam(null, new Object[] {0});
        new PackageHook().beforeHookedMethod(param);
        assertEquals(Collections.<PackageInfo>emptyList(), (List<?>) param.getResult());
    }
}
