/*
 * Splash screen built on BaseLoader that turns swipe-back off and decides in
 * checkPermissionAndNavigate whether the device id carries a manufacturer-specific marker.
 * findCachedViewById keeps found views in viewCache so repeated lookups skip findViewById.
 */
package app.ui;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;
import java.util.Map;

import app.bridge.Strings;
import app.info.AppUtils;
import app.splash.BaseLoader;
import app.toast.util.ManufacturerChecks;
import kotlin.text.StringsKt;

@Route(path = "/splash/SplashActivity")
public final class SplashActivity extends BaseLoader {
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Returning false turns off swipe-to-go-back for this screen.
        return false;
    }

    // Checks the device id for the marker that belongs to the detected manufacturer.
    @Override
    public boolean checkPermissionAndNavigate() {
        // A locked app returns false before any manufacturer check is made.
        if (AppUtils.isLocked()) {
            return false;
        }
        String str;
        String marker;
        if (ManufacturerChecks.INSTANCE.matchesManufacturerPair()) {
            str = AppUtils.getDeviceId();
            marker = "fAZb";
        } else if (!ManufacturerChecks.INSTANCE.matchesManufacturerOnly()) {
            return false;
        } else {
            str = AppUtils.getDeviceId();
            marker = "fAZc";
        }
        // Substring test of the decoded marker against the device id, with ignoreCase false, so
        // case must match.
        return StringsKt.contains(str, Strings.decode(marker), false);
    }
}
