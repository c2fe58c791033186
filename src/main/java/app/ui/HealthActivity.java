/*
 * Shows the health layout on a screen registered under the route path "/wp_health/HealthActivity",
 * and its back image button closes the screen through onBackPressed. Views are found once and kept
 * in viewCache for later lookups.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ids.ResourceIds;
import app.resources.ids.ViewIds2;
import app.bridge.Strings;
import app.ui.base2.SecureActivity;

@Route(path = "/wp_health/HealthActivity")
public final class HealthActivity extends SecureActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceIds.layoutHealth);

        ImageView back = (ImageView) findViewCached(ViewIds2.backButton);
        if (back != null) back.setOnClickListener(v -> onBackClicked(this, v));
    }

    /**
     * Kotlin's null check on the activity throws, with a message from Strings.decode, before the
     * back action runs.
     */
    public static final void onBackClicked(HealthActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, Strings.decode("OF8BAGgH"));
        activity.onBackPressed();
    }

    /**
     * Misses are not cached, so a missing view is searched for again on each call.
     */
    public View findViewCached(int id) {
        Map cache = viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) cache.put(id, view);
        }
        return view;
    }
}
