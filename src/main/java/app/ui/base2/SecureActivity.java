package app.ui.base2;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import app.core.main.ui.base.BaseActivity;

// The screens' base: the secure-window base activity, with the view lookup its subclasses override.
public class SecureActivity extends BaseActivity {
    private final Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedViewById(int i) {
        View view = viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                viewCache.put(i, view);
            }
        }
        return view;
    }
}
