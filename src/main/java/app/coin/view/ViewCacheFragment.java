/*
 * A BaseFragment whose layout is CornerResIds.layoutRes and whose initData does nothing. It keeps
 * a public, insertion-ordered map from int keys to views and empties it whenever its view is
 * destroyed.
 */
package app.coin.view;

import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import app.res.TabPageSet.BaseFragment;

public final class ViewCacheFragment extends BaseFragment {

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public int getLayoutId() {
        return CornerResIds.layoutRes;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * The field is public, so entries can be put in from outside. LinkedHashMap keeps them in the
     * order they were added.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public ViewCacheFragment() {
        super();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, so a recreated view starts with an empty map.
        clearViewCache();
    }
}
