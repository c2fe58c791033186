/*
 * Switches between tab pages in a single container by keeping one fragment per position and
 * showing only the selected one. onTabSelected hides the current fragment and shows the cached
 * fragment for the new position, or gets one through getOrAddFragment; all of these steps are
 * committed in one transaction held in pendingTransaction. getOrAddFragment first looks the
 * fragment up by tag in the FragmentManager, so a fragment already attached under that tag is
 * shown and reused rather than duplicated. Only when no fragment is found does it call
 * fragmentFactory, so the factory must be set before any position needs a new fragment.
 */
package app.core.main.res.decoration.tab;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import app.core.main.bridge.StringDecoder;
import app.core.main.res.base.ReusableFragment;
import app.ui.TabBarView;

public final class FragmentSwitcher implements TabBarView.OnTabSelectedListener {

   
    public FragmentManager fragmentManager;

   
    public Fragment[] fragments;

   
    @IdRes
    public int containerId;

   
    public FragmentTransaction pendingTransaction;

    /**
     * -1 means nothing is selected yet; getCurrentFragment then returns null.
     */
    public int currentIndex = -1;

    public Function1<? super Integer, ? extends Fragment> fragmentFactory;

    public Function1<Integer, Fragment> getFragmentFactory() {
        Function1<Integer, Fragment> func = (Function1<Integer,Fragment>) fragmentFactory;
        return func;
    }

    public final void setFragmentFactory(Function1<? super Integer, ? extends Fragment> factory) {
        this.fragmentFactory = factory;
    }

   
    
    /**
     * count fixes the valid positions at 0 to count-1; a larger position throws from the array
     * access in onTabSelected.
     */
    public FragmentSwitcher(FragmentActivity activity, @IdRes int containerId, int count) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
        this.fragments = new Fragment[count];
    }

    public Fragment getCurrentFragment() {
        
        return ArraysKt.getOrNull(fragments, currentIndex);
      
    }

    public final Fragment createFragment(int position) {
        return getFragmentFactory().invoke(position);
    }

   
    /**
     * Joins the pending transaction or starts a new one; when called on its own, the transaction
     * stays uncommitted until the next onTabSelected commits it.
     */
    public final Fragment getOrAddFragment(int position) {
        if (pendingTransaction == null) {
            pendingTransaction = fragmentManager.beginTransaction();
        }

        // The tag ties a fragment to its container and position; for example, container 100 and
        // position 2 give the decoded prefix followed by "100:2".
        String tag = makeFragmentTag(containerId, position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        if (fragment == null) {
            fragment = createFragment(position);
            pendingTransaction.add(containerId, fragment, tag);
        } else {
            pendingTransaction.show(fragment);
            // Only a fragment found again by its tag gets onReused; a newly created fragment does
            // not.
            if (fragment instanceof ReusableFragment) {
                ((ReusableFragment) fragment).onReused();
            }
        }

        return fragment;
    }

    public final String makeFragmentTag(int viewId, long id) {
        return StringDecoder.decode("") + viewId + ":" + id;
    }


    @Override 
    public void onTabSelected(int position) {
        if (position == currentIndex) {
            return;//选中位置相同 不做操作
        }

        /* 开启事务 */
        if (pendingTransaction == null) {
            pendingTransaction = fragmentManager.beginTransaction();
        }

        /* 将当前显示的 Fragment showState 设为 false*/
        if (currentIndex != -1) {
            // The menu and user-visible flags are cleared along with the hide, so the hidden page
            // stops adding options-menu items.
            Fragment fragment = fragments[currentIndex];
            if (fragment != null) {
                fragment.setMenuVisibility(false);
                fragment.setUserVisibleHint(false);
                pendingTransaction.hide(fragment);
            }
        }

        /* 若缓冲 Fragment 已存在则将其显示出来，否则新建并加入事务队列中 */
        Fragment currentFragment = fragments[position];
        if (currentFragment == null) {
            // Reached on the first visit to a position; the tag lookup inside also recovers a
            // fragment the manager already holds.
            currentFragment = getOrAddFragment(position);
            fragments[position] = currentFragment;
        } else {
            pendingTransaction.show(currentFragment);
        }

        currentFragment.setMenuVisibility(true);
        currentFragment.setUserVisibleHint(true);
        /* 修改当前索引 */
        currentIndex = position;

        if (pendingTransaction != null) {
            // Commits synchronously, so the hide and show are applied before this method returns,
            // and state loss is accepted if the activity has already saved its state.
            pendingTransaction.commitNowAllowingStateLoss();
        }
        // Cleared so that the next selection, or a standalone getOrAddFragment call, starts a
        // fresh transaction.
        pendingTransaction = null;
    }

}
