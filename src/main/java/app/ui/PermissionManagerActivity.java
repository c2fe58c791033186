/*
 * Runs MainActivity's behavior under its own route, overriding only the view lookup so that found
 * views are kept in this class's own viewCache.
 */
package app.ui;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.main.MainActivity;

@Route(path = "/wp_permission/PermissionManagerActivity")
public final class PermissionManagerActivity extends MainActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        // Only found views are stored; an id with no view is searched again on every call.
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
}
