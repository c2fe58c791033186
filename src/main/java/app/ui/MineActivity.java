/*
 * Hosts an AccountSettingsFragment in the fragment container of the mine layout and makes the back
 * button close the screen. onCreate sets the layout first, then swaps in the fragment, then looks
 * up the back button through findCachedViewById, which keeps each view it finds in viewCache.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;
import java.util.Map;

import app.resources.ids.ResourceIds;
import app.resources.ids.ViewIds2;
import app.ui.agreement.AccountSettingsFragment;
import app.ui.base2.SecureActivity;

@Route(path = "/wp_mine/MineActivity")
public final class MineActivity extends SecureActivity {
    /**
     * Insertion-ordered map from view id to the view found for it; only findCachedViewById writes
     * to it, and only with non-null views.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Static bridge called by the back button's click listener; the clicked view is ignored.
     */
    public static final void onBackClick(MineActivity mineActivity, View view) {
        mineActivity.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_mine);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        int i = ViewIds2.fragment_container;
        AccountSettingsFragment accountSettingsFragment = new AccountSettingsFragment();
        // commitAllowingStateLoss lets the commit run even after state was saved; a new fragment
        // replaces the container's content on every onCreate, including recreation.
        beginTransaction.replace(i, accountSettingsFragment).commitAllowingStateLoss();
        FrameLayout frameLayout = (FrameLayout) findCachedViewById(ViewIds2.back_button);
        // The layout may lack a back button, in which case no listener is set.
        if (frameLayout != null) {
            frameLayout.setOnClickListener(view -> onBackClick(this, view));
        }
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        // A miss is not stored, so an absent id repeats findViewById and returns null on every
        // call.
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
