package com.elrivel.app.base.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

// The step pages' fragment base: inflates getLayoutId(), then hands the page its onLoad.
public abstract class BaseFragment extends Fragment {
    public View rootView;

    public abstract int getLayoutId();

    public abstract void onLoad(Bundle savedInstanceState);

    // Drops the page's cached views when its view is destroyed.
    public void clearViews() {
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public void setRootView(View view) {
        rootView = view;
    }

    public View getContentView() {
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoad(savedInstanceState);
    }
}
