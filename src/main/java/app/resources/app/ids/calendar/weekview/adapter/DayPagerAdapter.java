/*
 * Abstract base for the day pager's adapters: a FragmentStatePagerAdapter that only passes its
 * fragment manager to the superclass.
 */
package app.resources.app.ids.calendar.weekview.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class DayPagerAdapter extends FragmentStatePagerAdapter {

    protected DayPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
