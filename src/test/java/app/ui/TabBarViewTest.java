package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.common.base.module.AppStateChecker;
import com.common.base.module.ColorResIds;
import com.common.base.module.DrawableIds;
import com.common.base.module.ViewResIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.main.res.decoration.tab.FragmentSwitcher;

/** The earn home's tabs: a tap on a tab shows its page, hides the last one, and marks the tab. */
@RunWith(RobolectricTestRunner.class)
public class TabBarViewTest {
    @Test
    public void tappingATabShowsItsPageAndKeepsTheOthers() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(AppStateChecker.layoutHome);
        TabBarView tabs = activity.findViewById(ViewResIds.resIdTabLayout);
        TabBarView.TabItem item = new TabBarView.TabItem(DrawableIds.drawableResHomeIdle, DrawableIds.drawableResHomeActive,
                ColorResIds.colorResInactive, ColorResIds.colorResActive);
        tabs.setItems(new TabBarView.TabItem[] {item, item, item, item});
        FragmentSwitcher switcher = new FragmentSwitcher(activity, ViewResIds.resIdContainer, 4);
        switcher.setFragmentFactory(index -> new Fragment());
        tabs.setSelectedTabListener(switcher);
        switcher.onTabSelected(0);
        Fragment home = switcher.getCurrentFragment();

        tabs.getChildAt(2).performClick();

        Fragment third = switcher.getCurrentFragment();
        assertEquals(2, tabs.getCurrentItem());
        assertTrue(third.isAdded() && !third.isHidden());
        assertTrue(home.isHidden());
        assertEquals(activity.getColor(ColorResIds.colorResActive), label(tabs, 2).getCurrentTextColor());
        assertEquals(activity.getColor(ColorResIds.colorResInactive), label(tabs, 0).getCurrentTextColor());

        tabs.getChildAt(0).performClick();
        assertSame(home, switcher.getCurrentFragment());
        assertFalse(home.isHidden());
        assertTrue(third.isHidden());
    }

    private static TextView label(TabBarView tabs, int index) {
        return (TextView) ((ViewGroup) tabs.getChildAt(index)).getChildAt(1);
    }
}
