/*
 * Collects two slider values and saves them when the save button is tapped. Each slider callback
 * writes its value into a field. The save click writes both fields to the MMKV store and then
 * calls onModeChanged with 1, but only while the host activity exists and is not finishing. Views
 * are looked up once through findView and cached, and the cache is emptied in onDestroyView.
 */
package app.ui.tabs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.resources.ids.ResourceIds;
import app.resources.ids.TabResIds;
import app.resources.ids.ViewIds2;
import app.bridge.Strings;
import app.cache.mmkv.MmkvStore;
import app.res.TabPageSet.BaseFragment;

import widgets.FirstSlider;
import widgets.SecondSlider;

public final class AdjustFragment extends BaseFragment {
    /**
     * Called with 1 after a save; while it is null the save still happens but nobody is notified.
     */
    public Function1<? super Integer, Unit> onModeChanged;
    /**
     * onResume picks the first image when this is 0 and the second for any other value, so set it
     * before the fragment resumes.
     */
    public int selectedMode;
    /**
     * Starts at 0f and changes only through the slider callback, so a slider that is never moved
     * saves 0f.
     */
    public float firstValue;
    public float secondValue;
    /**
     * Keyed by view id and valid only for the current view hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return ResourceIds.fragmentAdjust;
    }

    // Looks the view up once and caches it until the view is destroyed
    public View findView(int id) {
        View view = viewCache.get(id);
        // A miss is not cached, so an id that is absent, or a lookup before the view exists,
        // returns null and is tried again on the next call.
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
        // Without this, a recreated view would be served stale views from the destroyed hierarchy.
        viewCache.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cast result is used without a null check, unlike the sliders in onViewCreated.
        ImageView modeImage = (ImageView) findView(ViewIds2.modeImage);
        if (selectedMode == 0) {
            modeImage.setImageResource(TabResIds.firstTabUnselected);
        } else {
            modeImage.setImageResource(TabResIds.secondTabUnselected);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listeners only copy values into fields; nothing is written to storage until the save
        // button is tapped.
        SecondSlider secondSlider = (SecondSlider) findView(ViewIds2.secondSlider);
        if (secondSlider != null) {
            secondSlider.setOnValueChangeListener(value -> applySecondValue(this, value));
        }

        FirstSlider firstSlider = (FirstSlider) findView(ViewIds2.firstSlider);
        if (firstSlider != null) {
            firstSlider.setOnValueChangeListener(value -> applyFirstValue(this, value));
        }

        TextView saveButton = (TextView) findView(ViewIds2.saveButton);
        saveButton.setOnClickListener(it -> handleClick(this, it));
    }

    public final void saveValues() {
        MmkvStore.Companion mmkvStore = MmkvStore.Companion;
        // Both values are stored as floats under keys produced by Strings.decode, first value
        // first.
        mmkvStore.putFloat(Strings.decode(""), firstValue);
        MmkvStore.Companion mmkvStore2 = MmkvStore.Companion;
        mmkvStore2.putFloat(Strings.decode(""), secondValue);
    }

    public static final void handleClick(AdjustFragment this$0, View it) {
        Activity activity = this$0.getActivity();
        // Skips both the save and the callback when the fragment is detached (getActivity is null)
        // or the activity is finishing; the save runs before the callback, so the listener sees
        // values already stored.
        if (activity != null && !activity.isFinishing()) {
            this$0.saveValues();
            Function1<? super Integer, Unit> onModeChanged = this$0.onModeChanged;
            if (onModeChanged != null) {
                onModeChanged.invoke(1);
            }
        }
    }

    public static final void applyFirstValue(AdjustFragment this$0, float value) {
        this$0.firstValue = value;
    }

    public static final void applySecondValue(AdjustFragment this$0, float value) {
        this$0.secondValue = value;
    }

    public final void setSelectedMode(int mode) {
        this.selectedMode = mode;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so later findView calls start from an empty cache.
        clearViewCache();
    }

    public final void setOnModeChanged(Function1<? super Integer, Unit> listener) {
        onModeChanged = listener;
    }
}
