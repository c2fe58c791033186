package app.privacy;

import android.location.Location;
import android.os.Bundle;

import com.tencent.mmkv.MMKV;

import app.privacyshield.PrivacyShield;
import kotlin.jvm.internal.Intrinsics;
import xposed.api.core.hook.BaseLoader;

public final class LocationHook extends BaseLoader {

    public final MMKV store = MMKV.mmkvWithID("privacy_shield", MMKV.MULTI_PROCESS_MODE);

    @Override
    public void beforeHookedMethod(HookParam param) {
        Location location = store.decodeParcelable("loc", Location.class);
        long cacheTime;
        // A cached location without extras gets an empty Bundle and a time of 0. It is then stale
        // unless no keys are stored.
        if (location != null) {
            if (location.getExtras() == null) {
                location.setExtras(new Bundle());
                cacheTime = 0;
            } else {
                cacheTime = location.getExtras().getLong("ts");
            }

            long currentTime = System.currentTimeMillis();
            // The location cache lives for 300000 ms (5 min), longer than the 60 s list caches.
            if ((currentTime >= cacheTime && currentTime - cacheTime <= 300000) || !PrivacyShield.State.INSTANCE.hasStoredKeys()) {
                Intrinsics.checkNotNull(param);
            } else return; //Stale cache: let the original method run
        } else {
            if (!PrivacyShield.State.INSTANCE.hasStoredKeys()) {
                Intrinsics.checkNotNull(param);
            } else return; //No cache: let the original method run
        }

        // With no cache and no stored keys, the result is null.
        param.setResult(location);
        param.getExtras().putBoolean("flag", true);

    }

    @Override
    public void afterHookedMethod(HookParam param) {
        Intrinsics.checkNotNull(param);
        if (param.getExtras().getBoolean("flag")) return;

        Object cacheLoc = param.getResult();
        if (cacheLoc != null) {
            // The ts stamp is written into the returned Location itself, so the caller sees it in
            // the extras too.
            Location location = (Location) cacheLoc;

            if (location.getExtras() == null) {

                Bundle bundle = new Bundle();

                bundle.putLong("ts", System.currentTimeMillis());

                location.setExtras(bundle);

            } else location.getExtras().putLong("ts", System.currentTimeMillis());

            store.encode("loc", location);
        }
    }
}
