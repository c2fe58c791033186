/*
 * Lets the user pick one of two options by tapping two icons, then confirm the pick with a next
 * button. onViewCreated adds two tabs to a TabLayout and makes this fragment the click listener
 * for both icons and the button. onClick dispatches by view id: each icon calls a select method
 * that records selectedIndex, selects the matching tab, and swaps icon drawables, label sizes and
 * label colours. The next button stores the index in the MMKV store and passes it to pageListener,
 * or shows a toast if no icon was tapped. Views come from a per-hierarchy cache that onDestroyView
 * clears.
 */
package app.ui.tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.toast.util.ToastHelper;
import app.resources.ids.ResourceIds;
import app.resources.ids.TabResIds;
import app.resources.ids.ViewIds2;
import app.bridge.Strings;
import app.cache.mmkv.MmkvStore;
import app.res.TabPageSet.BaseFragment;

import app.info.AppUtils;

public final class TabSwitchFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Receives the chosen index, 0 or 1, only after it has been stored.
     */
    public Function1<? super Integer, Unit> pageListener;
    // -1 until one of the two tabs has been picked
    public int selectedIndex = -1;
    /**
     * Keyed by view id and emptied in onDestroyView, so it never outlives the view it was filled
     * from.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return ResourceIds.fragmentTabSwitch;
    }

    // Looks the view up once and caches it until the view is destroyed
    public View findView(int id) {
        View view = viewCache.get(id);
        // Misses are not cached, so a null result, such as before the view exists, is looked up
        // again on the next call.
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                }
            }
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupTabs must run first so that getTabAt(0) and getTabAt(1) in the select methods find
        // tabs.
        setupTabs();
        setupClickListeners();
    }

    public final void setupTabs() {
        TabLayout tabLayout = (TabLayout) findView(ViewIds2.tabLayout);
        if (tabLayout != null) {
            // The two tabs are inserted at explicit positions 0 and 1, which match the values
            // selectFirstTab and selectSecondTab store in selectedIndex.
            tabLayout.addTab(tabLayout.newTab(), 0);
            tabLayout.addTab(tabLayout.newTab(), 1);
        }

        TabLayout tabLayout2 = (TabLayout) findView(ViewIds2.tabLayout);
        if (tabLayout2 != null) {
            tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    public final void setupClickListeners() {
        ImageView firstTab = (ImageView) findView(ViewIds2.firstTabIcon);
        if (firstTab != null) {
            // All three views share this fragment as their listener, so onClick tells them apart
            // by id.
            firstTab.setOnClickListener(this);
        }

        ImageView secondTab = (ImageView) findView(ViewIds2.secondTabIcon);
        if (secondTab != null) {
            secondTab.setOnClickListener(this);
        }

        TextView nextButton = (TextView) findView(ViewIds2.nextButton);
        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }
    }

    public final void selectFirstTab() {
        // The index is set before any view work, so the pick is recorded even if some views cannot
        // be found.
        selectedIndex = 0;

        TabLayout tabLayout = (TabLayout) findView(ViewIds2.tabLayout);
        if (tabLayout != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        }

        ImageView firstTabIcon = (ImageView) findView(ViewIds2.firstTabIcon);
        if (firstTabIcon != null) {
            // The two icons always get opposite drawables: the first shows its selected image and
            // the second its unselected one.
            Drawable drawable = ContextCompat.getDrawable(getHostContext(), TabResIds.firstTabSelected);
            firstTabIcon.setImageDrawable(drawable);
        }

        ImageView secondTabIcon = (ImageView) findView(ViewIds2.secondTabIcon);
        if (secondTabIcon != null) {
            Drawable drawable = ContextCompat.getDrawable(getHostContext(), TabResIds.secondTabUnselected);
            secondTabIcon.setImageDrawable(drawable);
        }
        TextView tabText = (TextView) findView(ViewIds2.firstTabText);
        if (tabText != null) {
            // The picked label is enlarged to 24dp and the other is set to 14dp; selectSecondTab
            // applies the same steps with the roles swapped.
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f);
        }
        TextView tabText2 = (TextView) findView(ViewIds2.firstTabText);
        if (tabText2 != null) {
            // Color.parseColor throws IllegalArgumentException if the decoded text is not a colour
            // it recognises.
            tabText2.setTextColor(Color.parseColor(Strings.decode("")));
        }

        TextView tabText3 = (TextView) findView(ViewIds2.secondTabText);
        if (tabText3 != null) {
            tabText3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        }
        TextView tabText4 = (TextView) findView(ViewIds2.secondTabText);
        if (tabText4 != null) {
            tabText4.setTextColor(Color.parseColor(Strings.decode("")));
        }
    }

    public final void selectSecondTab() {
        // Mirror of selectFirstTab with index 1: tab 1 is selected, the second icon gets its
        // selected drawable and the second label is enlarged.
        selectedIndex = 1;
        TabLayout tabLayout = (TabLayout) findView(ViewIds2.tabLayout);
        if (tabLayout != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            if (tab != null) {
                tab.select();
            }
        }

        ImageView firstTabIcon = (ImageView) findView(ViewIds2.firstTabIcon);
        if (firstTabIcon != null) {
            Drawable drawable = ContextCompat.getDrawable(getHostContext(), TabResIds.firstTabUnselected);
            firstTabIcon.setImageDrawable(drawable);
        }

        ImageView secondTabIcon = (ImageView) findView(ViewIds2.secondTabIcon);
        if (secondTabIcon != null) {
            Drawable drawable = ContextCompat.getDrawable(getHostContext(), TabResIds.secondTabSelected);
            secondTabIcon.setImageDrawable(drawable);
        }
        TextView tabText = (TextView) findView(ViewIds2.firstTabText);
        if (tabText != null) {
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        }
        TextView tabText2 = (TextView) findView(ViewIds2.firstTabText);
        if (tabText2 != null) {
            tabText2.setTextColor(Color.parseColor(Strings.decode("")));
        }

        TextView tabText3 = (TextView) findView(ViewIds2.secondTabText);
        if (tabText3 != null) {
            tabText3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f);
        }
        TextView tabText4 = (TextView) findView(ViewIds2.secondTabText);
        if (tabText4 != null) {
            tabText4.setTextColor(Color.parseColor(Strings.decode("")));
        }
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which fails every branch below, so the click does nothing.
        Integer viewId = v != null ? Integer.valueOf(v.getId()) : null;

        if (viewId != null && viewId == ViewIds2.firstTabIcon) {
            selectFirstTab();
            return;
        }

        if (viewId != null && viewId == ViewIds2.secondTabIcon) {
            selectSecondTab();
            return;
        }

        if (viewId != null && viewId == ViewIds2.nextButton) {
            // Still -1 means neither icon has been tapped, so a toast is shown and nothing is
            // stored or passed on.
            if (selectedIndex == -1) {
                Context context = AppUtils.getContext();
                ToastHelper.show$default(context, Strings.decode(""), 0, 4, null);
                return;
            }

            MmkvStore.Companion mmkvStore = MmkvStore.Companion;
            // Stored before the listener runs; for example, tapping the second icon and then next
            // stores 1 and then calls pageListener with 1.
            mmkvStore.putInt(Strings.decode(""), selectedIndex);
            Function1<? super Integer, Unit> listener = pageListener;
            if (listener != null) {
                listener.invoke(selectedIndex);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so no view from the destroyed hierarchy is returned later.
        clearViewCache();
    }

    public final void setPageListener(Function1<? super Integer, Unit> listener) {
        pageListener = listener;
    }
}
