package com.common.base.module;

// A home tab page that HomeActivity refreshes on the refresh broadcast.
public interface RefreshableFragment {
    void refresh();
}
