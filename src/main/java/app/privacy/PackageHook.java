package app.privacy;

import android.content.pm.PackageInfo;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.privacyshield.PrivacyShield;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import xposed.api.core.hook.BaseLoader;

public final class PackageHook extends BaseLoader {

    public final MMKV store = MMKV.mmkvWithID("privacy_shield", MMKV.MULTI_PROCESS_MODE);

    /**
     * Serves the cached list when it is at most 60000 ms (60 s) old. A timestamp in the future
     * counts as stale. Without stored keys, the cache is served whatever its age, and an empty
     * list is served when there is none.
     */
    @Override
    public void beforeHookedMethod(HookParam param) {
        PackageStore.PackageSnapshot pkgList = store.decodeParcelable("pkg", PackageStore.PackageSnapshot.class);
        List<PackageInfo> storePkgList;

        if (pkgList != null) {
            long cacheTime = pkgList.timestamp;
            long currentTime = System.currentTimeMillis();
            if ((currentTime >= cacheTime && currentTime - cacheTime <= 60000) || !PrivacyShield.State.INSTANCE.hasStoredKeys()) {
                Intrinsics.checkNotNull(param);
                storePkgList = pkgList.packages;
            } else return; //Stale cache: let the original method run
        } else {
            if (!PrivacyShield.State.INSTANCE.hasStoredKeys()) {
                Intrinsics.checkNotNull(param);
                storePkgList = new ArrayList<>();
            } else return; //No cache: let the original method run
        }

        param.setResult(storePkgList);
        // Marks the result as substituted, so afterHookedMethod does not write it back as a fresh
        // cache.
        param.getExtras().putBoolean("flag", true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void afterHookedMethod(HookParam param) {
        Intrinsics.checkNotNull(param);
        if (param.getExtras().getBoolean("flag")) return;

        // Only results from the original method reach here. The result is assumed to be a List of
        // PackageInfo.
        Object pkgList = param.getResult();
        if (pkgList != null) {
            //Save as cache
            PackageStore.PackageSnapshot cacheList = new PackageStore.PackageSnapshot();
            CollectionsKt.addAll(cacheList.packages, (List<PackageInfo>) pkgList);
            cacheList.timestamp = System.currentTimeMillis();
            store.encode("pkg", cacheList);
        }
    }
}
