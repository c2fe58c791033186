/*
 * Shows the about screen by reusing the agreement screen. After the parent's onCreate it changes
 * the visibility of the privacy text view, and it caches view lookups by id.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;
import java.util.Map;

import app.resources.ids.ViewIds2;
import com.app.client.main.agreement.AgreementActivity;

@Route(path = "/wp_about/AboutActivity")
public final class AboutActivity extends AgreementActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView textView = (TextView) findCachedViewById(ViewIds2.tvPrivacy);
        // findCachedViewById returns null when the current layout has no view with this id, so the
        // visibility change is skipped instead of throwing.
        if (textView != null) {
            textView.setVisibility(8);
        }
    }

    @Override
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = (View) map.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(Integer.valueOf(i), view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
