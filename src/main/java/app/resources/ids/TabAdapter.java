/*
 * Supplies a four-tab bottom bar: the icon pair and shared colors for each tab, the fragment shown
 * at each position, and the bar's background color. The bar is tinted once when attached and again
 * on every tab change, after the shared TabProvider helper has run. Position 0 uses one background
 * color and every other position uses another.
 */
package app.resources.ids;

import androidx.core.content.ContextCompat;

import com.elrivel.app.walk.home.HomeFragment;
import app.feed.adapter.PageListFragment;

import app.ui.TabBarView;

/**
 * 为底部标签栏提供标签图标、页面创建及背景色切换实现。
 */
public final class TabAdapter implements TabProvider {

    /**
     * The array order fixes the tab positions: item i here lines up with case i in createFragment,
     * and the array length matches getCount.
     */
    @Override
    public TabBarView.TabItem[] getTabItems() {
        return new TabBarView.TabItem[]{
                new TabBarView.TabItem(TabResIds.tabIcon1, TabResIds.tabActiveIcon1, ViewIds.inactiveColorId, ViewIds.activeColorId),
                new TabBarView.TabItem(TabResIds.tabIcon2, TabResIds.tabActiveIcon2, ViewIds.inactiveColorId, ViewIds.activeColorId),
                new TabBarView.TabItem(TabResIds.tabIcon3, TabResIds.tabActiveIcon3, ViewIds.inactiveColorId, ViewIds.activeColorId),
                new TabBarView.TabItem(TabResIds.tabIcon4, TabResIds.tabActiveIcon4, ViewIds.inactiveColorId, ViewIds.activeColorId)
        };
    }

    @Override
    public int getCount() {
        // Fixed at 4 to match both the four TabItems and cases 0 to 3 in createFragment.
        return 4;
    }

    @Override
    public androidx.fragment.app.Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new app.target.ui.BmiGaugeFragment();
            case 2:
                return new app.web.fragment.WebFragment();
            case 3:
                return new app.ui.agreement.AccountSettingsFragment();
            // Any position outside 0 to 3, negative included, falls back to a PageListFragment
            // instead of failing.
            default:
                return new PageListFragment();
        }
    }

    /**
     * Gives the bar the same navId background that onTabChanged uses for position 0, so before any
     * tab change the bar looks as it does on the first tab. A null bar is left untouched.
     */
    @Override
    public void attachTabBar(TabBarView bar) {
        if (bar == null) {
            return;
        }
        // 默认使用 navId 作为背景色
        bar.setBackgroundColor(ContextCompat.getColor(bar.getContext(), 
                ViewIds.navId));
    }

    @Override
    public void onTabChanged(TabBarView bar, int position) {
        // The shared helper runs before the null check, so it is reached even when bar is null;
        // only the tinting below is skipped in that case.
        TabProvider.TabHelpers.onTabChanged(this, bar, position);
        if (bar == null) {
            return;
        }
        // 首个标签与其他标签使用不同的背景色
        if (position == 0) {
            // 首个标签：使用 navId 作为背景色
            bar.setBackgroundColor(ContextCompat.getColor(bar.getContext(), 
                    ViewIds.navId));
        } else {
            // 其他标签：使用 errorId 作为背景色
            bar.setBackgroundColor(ContextCompat.getColor(bar.getContext(), 
                    ViewIds.errorId));
        }
    }
}
