/*
 * Shows the layout ResourceIds.empty_hash, adding nothing beyond what SecureActivity does.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import app.resources.ids.ResourceIds;
import app.ui.base2.SecureActivity;

public final class SimpleActivity extends SecureActivity {

    private Map<Integer, View> cachedViews = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set; no views are looked up or bound.
        this.setContentView(ResourceIds.empty_hash);
    }
}
