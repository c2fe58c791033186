/*
 * Hosts SettingsFragment in a frame container. The fragment is added by replace in onCreate, and
 * the action bar title is turned off. Back presses finish the activity directly, and view lookups
 * are cached by id.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.base2.SecureActivity;
import app.shared.core.main.LayoutIds;
import app.resources.ids.ViewIds2;
import app.ui.agreement.SettingsFragment;
import kotlin.jvm.internal.Reflection;

@Route(path = "/wp_target/TargetManagerActivity")
public final class TargetManagerActivity extends SecureActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onBackPressed() {
        finish();
    }

    public TargetManagerActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_target_manager);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        // Commits only when the layout contains the container; otherwise the screen stays empty.
        // Every onCreate, including recreation with a saved bundle, replaces the container with a
        // new SettingsFragment.
        if (((FrameLayout) this.findCachedViewById(ViewIds2.flFragmentContent)) != null) {
            // The back stack entry is named after SettingsFragment's simple class name.
            // commitAllowingStateLoss does not throw if state is already saved, but the
            // transaction may then be lost on restore.
            getSupportFragmentManager().beginTransaction().replace(ViewIds2.flFragmentContent, new SettingsFragment())
                    .addToBackStack(Reflection.getOrCreateKotlinClass(SettingsFragment.class).getSimpleName()).commitAllowingStateLoss();
        }
    }

    /**
     * Searches with findViewById only on a cache miss and stores non-null views in viewCache. A
     * missing id is searched again on each call.
     */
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
