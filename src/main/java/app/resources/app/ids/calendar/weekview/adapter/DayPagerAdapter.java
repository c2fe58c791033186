package app.resources.app.ids.calendar.weekview.adapter;

import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class DayPagerAdapter extends FragmentStatePagerAdapter {

    protected DayPagerAdapter() {
        super(null);
    }
}
