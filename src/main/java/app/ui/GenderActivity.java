/*
 * Runs a two-step flow in one fragment container. onCreate shows a TabSwitchFragment. When it
 * reports an index, an AdjustFragment is added with that index as its mode, the first fragment is
 * hidden, and the back and title views are shown. The second fragment's mode callback, a title tap
 * once that fragment exists, or a back press with at most one fragment opens the activity class
 * supplied by the channel. Back taps and presses pop the back stack and hide those views again,
 * while both fragments are created lazily and reused.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import app.analytics.Channels;
import app.bridge.Strings;
import app.resources.ids.ResourceIds;
import platform.common.module.gender.ViewIds;
import app.ui.tabs.AdjustFragment;
import app.ui.tabs.TabSwitchFragment;
import app.ui.base2.SecureActivity;

/**
 * Registers the activity with ARouter under this path, by which it can be navigated to.
 */
@Route(path = "/wp_gender/GenderActivity")
public final class GenderActivity extends SecureActivity {

    /**
     * Created on the first showFirstFragment call and reused by later calls and by the index
     * callback.
     */
    public TabSwitchFragment firstFragment;

    /**
     * Created on the first showSecondFragment call; later calls reuse it and only update its mode.
     */
    public AdjustFragment secondFragment;

    /**
     * Maps a view id to the view found by findCachedView; filled lazily and not cleared here.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    /**
     * Must run after setContentView, because both views come from the inflated layout; a view that
     * is missing gets no listener.
     */
    public final void bindClickListeners() {
        ImageView backView = (ImageView) findCachedView(ViewIds.btnBack);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onBackClicked(GenderActivity.this, view);
                }
            });
        }
        TextView titleText = (TextView) findCachedView(ViewIds.tvTitle);
        if (titleText != null) {
            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // A title tap only navigates once the second fragment is present, which
                    // onNextClicked checks by tag.
                    onNextClicked(GenderActivity.this, view);
                }
            });
        }
    }

    public final void showFirstFragment() {
        TabSwitchFragment fragment = firstFragment;
        if (fragment == null) {
            fragment = new TabSwitchFragment();
            // The listener receives the selected index boxed as a Number and unwraps it to an int.
            fragment.setPageListener(new Function1() {
                @Override
                public Object invoke(Object o) {
                    onValueChanged(((Number) o).intValue());
                    return Unit.INSTANCE;
                }

                public final void onValueChanged(int index) {
                    Fragment fragment = GenderActivity.this.firstFragment;
                    if (fragment != null) {
                        // With firstFragment set, this stacks the second fragment on top and hides
                        // the first.
                        showSecondFragment(index, (TabSwitchFragment) fragment);
                    }
                    ImageView backView = (ImageView)GenderActivity.this.findCachedView(ViewIds.btnBack);
                    if(backView != null){
                        backView.setVisibility(View.VISIBLE);
                    }
                    TextView titleText=(TextView)GenderActivity.this.findCachedView(ViewIds.tvTitle);
                    titleText.setVisibility(View.VISIBLE);
                }
            });
            this.firstFragment = fragment;
        }
        // replace swaps out whatever the container holds and records the change on the back stack
        // under the fragment's simple class name. commitAllowingStateLoss lets the commit run even
        // after state was saved.
        getSupportFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer, fragment, Strings.decode("K1IGFylFNwApTzcQJFgbFg==")).addToBackStack(Reflection.getOrCreateKotlinClass(TabSwitchFragment.class).getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Shows the adjust fragment with selectedMode; fragment is the one hidden beneath it.
     */
    public final void showSecondFragment(int selectedMode, TabSwitchFragment fragment) {
        AdjustFragment secondFragment = this.secondFragment;
        if(secondFragment == null){
            secondFragment = new AdjustFragment();
            secondFragment.setOnModeChanged(new Function1() {
                @Override
                public Object invoke(Object o) {
                    onFinish(((Number)o).intValue());
                    return Unit.INSTANCE;
                }

                // Any mode the second fragment reports opens the next activity; the value itself
                // is ignored.
                public final void onFinish(int i) {
                    GenderActivity.this.startNextActivity();
                }
            });
            this.secondFragment = secondFragment;
        }
        // The fragment is built once; each call gives it the mode just picked.
        secondFragment.setSelectedMode(selectedMode);
        // add keeps the first fragment in the container, only hidden, so popping the back stack
        // reveals it again. onNextClicked looks up the tag set here.
        getSupportFragmentManager().beginTransaction().add(ViewIds.fragmentContainer, secondFragment, Strings.decode("K1IGFylFNxspXg8bOGgfFiVQAAc=")).hide(fragment).addToBackStack(Reflection.getOrCreateKotlinClass(AdjustFragment.class).getSimpleName()).commitAllowingStateLoss();
    }

    // Opens the activity supplied by the channel, if one resolves.
    public final void startNextActivity(){
        Intent intent = new Intent();
        // The activity class comes from the channel; the component is resolved within this app's
        // own package.
        Class<?> wpChannel = Channels.getWPChannel().getActivityClass();
        intent.setComponent(new ComponentName(getPackageName(), wpChannel.getName()));
        // If no activity matches, resolveActivity returns null and nothing starts.
        if(intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public static final void onLaunchRequested(GenderActivity activity){
        activity.startNextActivity();
    }

    public static final void onNextClicked(GenderActivity activity,View v) {
        // Throws if activity is null, as Kotlin's non-null parameter check does.
        Intrinsics.checkNotNullParameter(activity, Strings.decode("OF8BAGgH"));

        // Uses the same tag as showSecondFragment, so this finds the adjust fragment only after it
        // has been added.
        Fragment findFragmentByTag = activity.getSupportFragmentManager().findFragmentByTag(Strings.decode("K1IGFylFNxspXg8bOGgfFiVQAAc="));

        if(findFragmentByTag != null){
            activity.startNextActivity();
        }

    }

    public static final void onBackClicked(GenderActivity activity,View v){
        Intrinsics.checkNotNullParameter(activity, Strings.decode("OF8BAGgH"));
        // Pops one entry, so after the second step this reveals the first; unlike onBackPressed,
        // the title stays visible.
        activity.getSupportFragmentManager().popBackStack();
        ImageView backView = (ImageView)activity.findCachedView(ViewIds.btnBack);
        if(backView != null){
            backView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // With both fragments added, the size is 2, so a pop returns to the first step. With only
        // the first fragment, it opens the next activity without calling super.
        if(this.getSupportFragmentManager().getFragments().size() > 1){
            getSupportFragmentManager().popBackStack();
            ImageView backView = (ImageView)this.findCachedView(ViewIds.btnBack);
            if(backView != null){
                backView.setVisibility(View.GONE);
            }
            TextView titleText=(TextView)findCachedView(ViewIds.tvTitle);
            if(titleText != null){
                titleText.setVisibility(View.GONE);
            }
        }else{
            startNextActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before showFirstFragment and bindClickListeners, which look up
        // the container and views by id.
        this.setContentView(ResourceIds.activity_layout);

        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayShowTitleEnabled(false);
        }

        showFirstFragment();
        bindClickListeners();
    }

    /**
     * Returns the cached view for id i, else calls findViewById. Only non-null results are stored,
     * so a missing id is searched again on each call.
     */
    public View findCachedView(int i) {
        Map map = this.cachedViews;
        View view = (View)map.get(Integer.valueOf(i));
        if(view != null){
            return view;
        }
        View findViewById = findViewById(i);
        if(findViewById != null){
            view = findViewById;
            map.put(Integer.valueOf(i),view);
        }
        return view;
    }

}
