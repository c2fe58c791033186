/*
 * Opens a screen that inflates the sports layout on top of the behavior inherited from
 * SecureActivity, reachable through its route path.
 */
package app.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.resources.ids.ResourceIds;
import app.ui.base2.SecureActivity;

@Route(path = "/wp_count/SportsActivity")
public final class SportsActivity extends SecureActivity {
   private final java.util.Map<java.lang.Integer, android.view.View> cachedViews = new java.util.LinkedHashMap<java.lang.Integer, android.view.View>();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activitySports);
    }
}
