package app.coin.ui.base.fragment;

import android.app.Activity;
import android.os.Bundle;

import app.res.TabPageSet;

// The coin pages' fragment base: the tab page base (inflates getLayoutId()), handing the page
// onFragmentReady, and loading its data once, the first time it is resumed (onLazyLoad).
public abstract class BaseFragment extends TabPageSet.BaseFragment {
    public boolean loaded;

    public abstract void onFragmentReady(Bundle savedInstanceState);

    public void onLazyLoad() {
    }

    public Activity getHostActivity() {
        return requireActivity();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        onFragmentReady(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            onLazyLoad();
        }
    }
}
