/*
 * Shows a two-page ViewPager holding a ChannelFragment and a ListFragment, with previous, next and
 * back buttons. onCreate builds the page list and wires the adapter and a page listener that swaps
 * two indicator views. It then attaches click handlers, each a static method that takes the
 * activity and reaches the pager again through findViewCached. All view lookups share viewCache,
 * so a view is found once and reused.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.calculator.FragmentListPagerAdapter;
import app.calculator.PageItem;
import app.channel.ui.page.ChannelFragment;
import app.resources.ids.ResourceIds;
import app.resources.ids.ViewIds2;
import app.ui.list.ListFragment;
import app.bridge.Strings;
import app.ui.base2.SecureActivity;
import kotlin.collections.CollectionsKt;

// Two-page ViewPager screen with previous/next and back buttons
public final class OnboardingActivity extends SecureActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Page order sets the pager positions: 0 is the channel page and 1 the list page, which the
     * next and previous handlers rely on.
     */
    public final List<PageItem> buildPages() {
        return CollectionsKt.listOf(new PageItem[]{
            new ChannelFragment(), new ListFragment()
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceIds.resId37);

        List<PageItem> pages = buildPages();
        ViewPager pager = (ViewPager) findViewCached(ViewIds2.pager);

        if (pager != null) {
            FragmentManager fm = getSupportFragmentManager();
            // Kotlin null check on the fragment manager, with its message taken from
            // Strings.decode.
            Intrinsics.checkNotNullExpressionValue(fm, Strings.decode("P0IYAyNFHDU+Vg8eKVkcPi1ZCRQpRQ=="));

            pager.setAdapter(new FragmentListPagerAdapter(pages, fm));
            pager.setCurrentItem(0);
            // The limit equals the page count, so both pages stay created while swiping.
            pager.setOffscreenPageLimit(pages.size());

            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {}
                @Override
                public void onPageScrolled(int position, float offset, int offsetPx) {}

                // Only the first dot shows on page 0, and only the second on any other page; with
                // two pages, position 1 shows the second dot.
                @Override
                public void onPageSelected(int position) {
                    View first = findViewCached(ViewIds2.firstDot);
                    if (first != null) first.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

                    View second = findViewCached(ViewIds2.secondDot);
                    if (second != null) second.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                }
            });
        }

        // The buttons are wired outside the pager check, so they work even without a pager, but
        // their handlers then do nothing.
        TextView prev = (TextView) findViewCached(ViewIds2.prevButton);
        if (prev != null) prev.setOnClickListener(v -> goToPreviousPage(this, v));

        TextView next = (TextView) findViewCached(ViewIds2.nextButton);
        if (next != null) next.setOnClickListener(v -> goToNextPage(this, v));

        ImageView back = (ImageView) findViewCached(ViewIds2.backButton);
        if (back != null) back.setOnClickListener(v -> onBackClicked(this, v));
    }

    /**
     * Jumps to the fixed position 1 rather than advancing one page, which is the last of the two
     * pages.
     */
    public static final void goToNextPage(OnboardingActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, Strings.decode("OF8BAGgH"));
        ViewPager pager = (ViewPager) activity.findViewCached(ViewIds2.pager);
        if (pager != null) pager.setCurrentItem(1);
    }

    public static final void goToPreviousPage(OnboardingActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, Strings.decode("OF8BAGgH"));
        ViewPager pager = (ViewPager) activity.findViewCached(ViewIds2.pager);
        if (pager != null) pager.setCurrentItem(0);
    }

    public static final void onBackClicked(OnboardingActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, Strings.decode("OF8BAGgH"));
        activity.onBackPressed();
    }

    /**
     * A view is cached only once it is found, so a null result is searched for again next time.
     */
    public View findViewCached(int id) {
        Map cache = viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) cache.put(id, view);
        }
        return view;
    }
}
