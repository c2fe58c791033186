package app.res;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

// Holder of the page base that the tab pages extend.
public class TabPageSet {

    // A page: inflates its layout, then hands on to the hooks its subclasses override.
    public abstract static class BaseFragment extends Fragment {

        public abstract int getLayoutId();

        public Context getHostContext() {
            return requireContext();
        }

        public void initData(Bundle savedInstanceState) {
        }

        public void clearViewCache() {
        }

        public void onVisible() {
        }

        public void onRefresh() {
        }

        public void onFragmentStart() {
        }

        public void onFragmentShow() {
        }

        public void onFragmentHide() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(getLayoutId(), container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initData(savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            onFragmentStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            if (!isHidden()) {
                onVisible();
            }
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (hidden) {
                onFragmentHide();
            } else {
                onFragmentShow();
                onVisible();
            }
        }
    }
}
