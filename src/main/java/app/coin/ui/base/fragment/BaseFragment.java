package app.coin.ui.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

// The coin pages' fragment base: inflates getLayoutId(), hands the page onFragmentReady, and loads
// its data once, the first time it is resumed (onLazyLoad).
public abstract class BaseFragment extends Fragment {
    public boolean loaded;

    public abstract int getLayoutId();

    public abstract void onFragmentReady(Bundle savedInstanceState);

    public void clearViewCache() {
    }

    public void onLazyLoad() {
    }

    public Activity getHostActivity() {
        return requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
