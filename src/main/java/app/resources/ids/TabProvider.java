/*
 * Defines what BaseActivity needs to build its tabs: a page count, one fragment per position, the
 * tab bar items, and callbacks for when the tab bar is attached and when the tab changes.
 */
package app.resources.ids;

import androidx.fragment.app.Fragment;

import app.ui.TabBarView;

public interface TabProvider {
    int getCount();

    Fragment createFragment(int position);

    TabBarView.TabItem[] getTabItems();

    /**
     * BaseActivity passes null here when its layout has no tab bar.
     */
    default void attachTabBar(TabBarView tabBarView) {
    }

    void onTabChanged(TabBarView tabBarView, int position);

    // Default, empty handling of a tab change.
    final class TabHelpers {
        public static void onTabChanged(TabProvider tab, TabBarView tabBarView, int position) {
        }
    }
}
