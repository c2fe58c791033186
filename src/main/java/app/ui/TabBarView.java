/*
 * A LinearLayout tab bar whose child views act as tabs, each indexed by its position when
 * inflation finishes. A tap goes through selectTab, which first notifies the listener and then
 * calls setCurrentItem. setCurrentItem restyles the old and new tabs from the items array before
 * recording the new index. Each tab child must be a ViewGroup holding an ImageView at position 0
 * and a TextView at position 1, and items needs an entry for every index that is selected.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewGroupKt;

import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;

public final class TabBarView extends LinearLayout {
    /**
     * Index of the highlighted child; starts at 0 and is updated only after updateSelection has
     * restyled the tabs.
     */
    public int currentItem;
    /**
     * Per-tab resources, indexed like the children; null until setItems is called.
     */
    public TabItem[] items;
    public OnTabSelectedListener selectedTabListener;

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    /**
     * Resource ids for one tab: the icons are drawable ids, and the colors are color resource ids
     * resolved through the context.
     */
    public static final class TabItem {
        public final int activeColor;
        public final int activeIcon;
        public final int inactiveColor;
        public final int inactiveIcon;

        public TabItem(int inactiveIcon, int activeIcon, int inactiveColor, int activeColor) {
            this.inactiveIcon = inactiveIcon;
            this.activeIcon = activeIcon;
            this.inactiveColor = inactiveColor;
            this.activeColor = activeColor;
        }

        public final int getInactiveIcon() {
            return this.inactiveIcon;
        }

        public final int getActiveIcon() {
            return this.activeIcon;
        }

        public final int getInactiveColor() {
            return this.inactiveColor;
        }

        public final int getActiveColor() {
            return this.activeColor;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof TabItem) {
                    TabItem tabItem = (TabItem) other;
                    if (this.inactiveIcon != tabItem.inactiveIcon || this.activeIcon != tabItem.activeIcon || this.inactiveColor != tabItem.inactiveColor || this.activeColor != tabItem.activeColor) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the four ids in field order with multiplier 31, consistent with equals.
            return (((((this.inactiveIcon * 31) + this.activeIcon) * 31) + this.inactiveColor) * 31) + this.activeColor;
        }

        @Override
        public String toString() {
            // Builds text from the four ids in field order, closing with a parenthesis.
            String result = Strings.decode("");
            result += this.inactiveIcon + Strings.decode("");
            result += this.activeIcon + Strings.decode("");
            result += this.inactiveColor + Strings.decode("");
            result += this.activeColor + ")";
            return result;
        }
    }

    public TabBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new LinkedHashMap<>();
    }

    /**
     * Target of each child's click listener; position is the child's index, fixed in
     * onFinishInflate.
     */
    public static final void onChildClick(TabBarView tabBarView, int position, View view) {
        tabBarView.selectTab(position);
    }

    public final void selectTab(int index) {
        // The listener hears the new index before the tabs are restyled, and it is called even
        // when index equals currentItem.
        OnTabSelectedListener onTabSelectedListener = this.selectedTabListener;
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(index);
        }
        setCurrentItem(index);
    }

    // Restores the previously selected tab's look and highlights the tab at index.
    public final void updateSelection(int index) {
        // Nothing is styled until items are set and children exist.
        if (this.items == null || getChildCount() == 0) {
            return;
        }
        // getChildAt returns null for an out-of-range index, so a bad currentItem or index ends in
        // a NullPointerException; a child of the wrong type fails the cast instead.
        View previousChild = getChildAt(this.currentItem);
        if (previousChild == null) {
            throw new NullPointerException(Strings.decode(""));
        }
        ViewGroup previousTab = (ViewGroup) previousChild;
        View previousIconChild = previousTab.getChildAt(0);
        if (previousIconChild == null) {
            throw new NullPointerException(Strings.decode(""));
        }
        ImageView previousIcon = (ImageView) previousIconChild;
        View previousLabelChild = previousTab.getChildAt(1);
        if (previousLabelChild == null) {
            throw new NullPointerException(Strings.decode(""));
        }
        TextView previousLabel = (TextView) previousLabelChild;
        View selectedChild = getChildAt(index);
        if (selectedChild == null) {
            throw new NullPointerException(Strings.decode(""));
        }
        ViewGroup selectedTab = (ViewGroup) selectedChild;
        View selectedIconChild = selectedTab.getChildAt(0);
        if (selectedIconChild == null) {
            throw new NullPointerException(Strings.decode(""));
        }
        ImageView selectedIcon = (ImageView) selectedIconChild;
        View selectedLabelChild = selectedTab.getChildAt(1);
        if (selectedLabelChild == null) {
            throw new NullPointerException(Strings.decode(""));
        }
        TextView selectedLabel = (TextView) selectedLabelChild;
        // Only a different previous tab is reset. For example, with currentItem 0 and index 2, tab
        // 0 turns inactive and tab 2 turns active, while an index equal to currentItem just
        // reapplies the active look.
        if (index != this.currentItem) {
            TabItem[] previousItems = this.items;
            Intrinsics.checkNotNull(previousItems);
            TabItem previousItem = previousItems[this.currentItem];
            previousIcon.setImageResource(previousItem.getInactiveIcon());
            previousLabel.setTextColor(ContextCompat.getColor(getContext(), previousItem.getInactiveColor()));
        }
        TabItem[] selectedItems = this.items;
        Intrinsics.checkNotNull(selectedItems);
        TabItem selectedItem = selectedItems[index];
        selectedIcon.setImageResource(selectedItem.getActiveIcon());
        selectedLabel.setTextColor(ContextCompat.getColor(getContext(), selectedItem.getActiveColor()));
    }

    public final int getCurrentItem() {
        return this.currentItem;
    }

    public final OnTabSelectedListener getSelectedTabListener() {
        return this.selectedTabListener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int index = 0;
        // Numbers the children 0, 1, 2 in layout order; each listener captures its own copy of
        // position.
        Iterator<View> it = ViewGroupKt.getChildren(this).iterator();
        while (it.hasNext()) {
            final int position = index;
            it.next().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TabBarView.onChildClick(TabBarView.this, position, view);
                }
            });
            index++;
        }
        // Applies the initial selection, or returns early if setItems has not run yet.
        updateSelection(this.currentItem);
    }

    public final void setCurrentItem(int value) {
        // Must run before the assignment so updateSelection still sees the old index as the tab to
        // reset.
        updateSelection(value);
        this.currentItem = value;
    }

    public final void setItems(TabItem[] items) {
        // Rejects a null array with an exception.
        Intrinsics.checkNotNullParameter(items, Strings.decode(""));
        this.items = items;
        // Only stores the array and requests a redraw; icons and colors are applied on the next
        // updateSelection call.
        invalidate();
    }

    public final void setSelectedTabListener(OnTabSelectedListener onTabSelectedListener) {
        this.selectedTabListener = onTabSelectedListener;
    }
}
