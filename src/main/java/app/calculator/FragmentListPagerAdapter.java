/*
 * Serves a fixed list of fragments to a ViewPager, with only the current page's fragment resumed.
 * Saved page state is ignored on restore, so pages are always taken from the list.
 */
package app.calculator;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    public final List<Fragment> fragments;

    public FragmentListPagerAdapter(List<? extends Fragment> fragments, FragmentManager fm) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The caller's list is stored as is, not copied, so later changes to that list change the
        // page count.
        this.fragments = (List<Fragment>) fragments;
    }

    // Saved state is not restored
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list falls back to the first fragment: position 5 of 3 pages
        // returns page 0. On an empty list, first throws.
        Fragment info = CollectionsKt.getOrNull(this.fragments, position);
        if (info == null) {
            info = CollectionsKt.first(this.fragments);
        }

        return info;
    }
}
