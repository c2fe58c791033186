/*
 * Settings screen that keeps all of the parent's row wiring and adds a help row, which opens an
 * ARouter route when tapped. It swaps in its own view cache, viewCache2, which fills lazily on
 * lookup and is emptied when the view is destroyed.
 */
package app.ui.agreement;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;
import app.resources.ids.ResourceIds;
import app.resources.ids.ViewIds2;
import com.alibaba.android.arouter.launcher.ARouter;

public final class AccountSettingsFragment extends SettingsFragment {

    public Map<Integer, View> viewCache2;

    public static final void onHelpClick(View view) {
        ARouter.getInstance().build(Strings.decode("")).navigation();
    }

    public AccountSettingsFragment() {
        viewCache2 = new LinkedHashMap();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.layoutRes;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, Strings.decode(""));
        // Runs the parent's row wiring first; because findViewCached is overridden, those parent
        // lookups also go through viewCache2.
        super.onViewCreated(view, savedInstanceState);

        RelativeLayout layoutHelp = (RelativeLayout) findViewCached(ViewIds2.layoutHelp);
        if (layoutHelp != null) {
            layoutHelp.setOnClickListener(AccountSettingsFragment::onHelpClick);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View findViewCached(int id) {
        View viewFindViewById = viewCache2.get(Integer.valueOf(id));
        // On a miss it falls back to getView().findViewById; if the view does not exist yet or the
        // id is absent, null is returned and nothing is cached, so a later call tries again.
        if (viewFindViewById == null && (viewFindViewById = getView()) != null && (viewFindViewById = viewFindViewById.findViewById(id)) != null) {
            viewCache2.put(id, viewFindViewById);
        }
        return viewFindViewById;
    }

    @Override
    public void clearViewCache() {
        viewCache2.clear();
    }
}
