package app.privacy;

import android.app.ActivityManager;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.privacyshield.PrivacyShield;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import xposed.api.core.hook.BaseLoader;

public final class RunningAppsHook extends BaseLoader {

    /**
     * Shares the multi-process MMKV file with the other hooks. Running apps are kept under the key
     * appls.
     */
    public final MMKV store = MMKV.mmkvWithID("privacy_shield", MMKV.MULTI_PROCESS_MODE);

    @Override
    public void beforeHookedMethod(HookParam param) {
        // The cache is fresh when it is at most 60000 ms old and not stamped in the future.
        // Without stored keys, age is ignored, and a missing cache yields an empty list.
        RunningAppsSnapshot appList = store.decodeParcelable("appls", RunningAppsSnapshot.class);
        List<ActivityManager.RunningAppProcessInfo> storeAppList;

        if (appList != null) {
            long cacheTime = appList.timestamp;
            long currentTime = System.currentTimeMillis();
            if ((currentTime >= cacheTime && currentTime - cacheTime <= 60000) || !PrivacyShield.State.INSTANCE.hasStoredKeys()) {
                Intrinsics.checkNotNull(param);
                storeAppList = appList.processes;
            } else return; //Stale cache: let the original method run
        } else {
            if (!PrivacyShield.State.INSTANCE.hasStoredKeys()) {
                Intrinsics.checkNotNull(param);
                storeAppList = new ArrayList<>();
            } else return; //No cache: let the original method run
        }

        param.setResult(storeAppList);
        // Tells afterHookedMethod to skip caching, so a served copy never refreshes its own
        // timestamp.
        param.getExtras().putBoolean("flag", true);

    }

    @Override
    @SuppressWarnings("unchecked")
    public void afterHookedMethod(HookParam param) {
        Intrinsics.checkNotNull(param);

        if (param.getExtras().getBoolean("flag")) return;

        Object appList = param.getResult();
        if (appList != null) {
            //Save as cache
            RunningAppsSnapshot cacheList = new RunningAppsSnapshot();
            CollectionsKt.addAll(cacheList.processes, (List<ActivityManager.RunningAppProcessInfo>) appList);
            cacheList.timestamp = System.currentTimeMillis();
            store.encode("appls", cacheList);
        }
    }
}
