/*
 * Fragment that shows a chosen day and month and three numbers loaded for that date by a shared
 * view model. When the view is created it seeds day and month from CalendarInfo, formats them into
 * the date text and observes the view model's step data before asking it to load. Tapping the date
 * text opens a DateDialog: each selection updates the fields and the text at once, and dismissing
 * the dialog triggers a fresh load. Views are found through a per-fragment id cache that is
 * emptied when the view is destroyed.
 */
package app.datepicker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.LinkedHashMap;
import java.util.Map;

import app.res.TabPageSet.BaseFragment;
import app.core.cache.store.CacheProvider;
import app.dialogs.DateDialog;
import app.livedata.bind.LiveDataKt;
import app.resources.ids.CalendarInfo;
import app.resources.ids.ResourceIds;
import app.resources.ids.ViewIds2;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;

public final class PickerFragment extends BaseFragment {
    /**
     * Resolved on first getViewModel call, not at construction, because the factory needs
     * requireContext().
     */
    public final Lazy viewModelLazy;
    /**
     * Maps view id to the view found under the current root; only valid for the lifetime of one
     * view hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Shared by onViewCreated and the dialog callbacks through the static accessors below; year is
     * only written there.
     */
    public int day;
    public int month;
    public int year;

    public PickerFragment() {
        // Builds the view model factory from CacheProvider using this fragment's context, so it
        // must not run before the fragment is attached.
        Function0 factoryProducer = new Function0<ViewModelProvider.Factory>() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                CacheProvider storeFactory = CacheProvider.INSTANCE;
                Context context = PickerFragment.this.requireContext();
                return storeFactory.createConfig(context);
            }
        };

        Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public final Fragment invoke() {
                return PickerFragment.this;
            }
        };
        
        // Takes the store from the owner producer, which is this fragment, so the view model is
        // scoped to the fragment rather than its activity.
        Function0<ViewModelStore> storeProducer = new Function0<ViewModelStore>() {
            @Override
            public final ViewModelStore invoke() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProducer.invoke();
                ViewModelStore store = owner.getViewModelStore();
                return store;
            }
        };


        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AccountViewModel.class), storeProducer, factoryProducer);
    }

    public final AccountViewModel getViewModel() {
        return (AccountViewModel) viewModelLazy.getValue();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.LAYOUT_PICKER;
    }

    // Looks a view up in the fragment's root view and caches it by id.
    public View findView(int viewId) {
        Map<Integer, View> map = viewCache;
        View view = map.get(viewId);

        // Misses are not cached, so a view that is absent is looked up again on every call; with
        // no root view the result is null.
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(viewId);
                if (view != null) {
                    map.put(viewId, view);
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
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view goes away so a recreated view never receives stale views from the
        // old hierarchy.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Day is taken from CalendarInfo.getYear and month from getMonth; these seed both the date
        // text and the first load request.
        day = CalendarInfo.INSTANCE.getYear();
        month = CalendarInfo.INSTANCE.getMonth();
        CalendarInfo.INSTANCE.getYear(); 

        TextView dateText = (TextView) findView(ViewIds2.DATE_TEXT);

        if (dateText != null) {
            dateText.setText(CalendarInfo.INSTANCE.formatMonthDayText(day, month));
            // Each tap builds a new DateDialog via showDatePicker.
            dateText.setOnClickListener(v -> showDatePicker(this, v));
        }

        // Each emission writes into five text views: HUE_TEXT and HUE_TEXT_2 get the value
        // component, SATURATION_TEXT gets hue, VALUE_TEXT and VALUE_TEXT_2 get saturation. Missing
        // views are skipped by the null checks.
        LiveDataKt.observe(
            this, 
            getViewModel().getStepData(), 
            new Function1() {
                @Override
                public Object invoke(Object data) {
                    invoke((DateTriple) data);
                    return Unit.INSTANCE;
                }

                public final void invoke(DateTriple data) {
                    TextView hueText = (TextView) findView(ViewIds2.HUE_TEXT);
                    if (hueText != null) {
                        hueText.setText(String.valueOf(data.getSaturation2()));
                    }

                    TextView saturationText = (TextView) findView(ViewIds2.SATURATION_TEXT);
                    if (saturationText != null) {
                        saturationText.setText(String.valueOf(data.getHue()));
                    }

                    TextView valueText = (TextView) findView(ViewIds2.VALUE_TEXT);
                    
                    if (valueText != null) {
                        valueText.setText(String.valueOf(data.getSaturation()));
                    }

                    TextView hueText2 = (TextView) findView(ViewIds2.HUE_TEXT_2);
                    
                    if (hueText2 != null) {
                        hueText2.setText(String.valueOf(data.getSaturation2()));
                    }

                    TextView valueText2 = (TextView) findView(ViewIds2.VALUE_TEXT_2);
                    
                    if (valueText2 != null) {
                        valueText2.setText(String.valueOf(data.getSaturation()));
                    }
                }
            }
        );

        // Requested after the observer is registered so the loaded data reaches the text views.
        getViewModel().loadData(day, month);
    }

    /**
     * Static accessors let the anonymous dialog callbacks read and write the fragment's fields.
     */
    public static final int getMonth(PickerFragment fragment) {
        return fragment.month;
    }

    public static final void setMonth(PickerFragment fragment, int month) {
        fragment.month = month;
    }

    public static final void setYear(PickerFragment fragment, int year) {
        fragment.year = year;
    }

    public static final int getDay(PickerFragment fragment) {
        return fragment.day;
    }

    public static final void setDay(PickerFragment fragment, int day) {
        fragment.day = day;
    }

    public static final void showDatePicker(PickerFragment fragment, View view) {
        Context context = view.getContext();
        
        DateDialog dateDialog = new DateDialog(context);

        // Stores month + 1, so a dialog month of 0 is kept as 1, and the date text is refreshed
        // immediately; no load happens here.
        dateDialog.setOnDateSelected( 
            new Function3() {
                @Override
                public Object invoke(Object p1, Object p2, Object p3) {
                    invoke(((Number) p1).intValue(), ((Number) p2).intValue(), ((Number) p3).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(int day, int month, int year) {
                    setDay(fragment, day);
                    setMonth(fragment, month + 1);
                    setYear(fragment, year);

                    TextView dateText = (TextView) fragment.findView(ViewIds2.DATE_TEXT);
                    if (dateText != null) {
                        dateText.setText(CalendarInfo.INSTANCE.formatMonthDayText(getDay(fragment), getMonth(fragment)));
                    }
                }
            }
        );

        // Loading is deferred to dismissal, so several selections in one dialog cause a single
        // load with the last day and month; dismissing without selecting reloads the unchanged
        // date.
        dateDialog.setOnDismiss(     
            new Function0() {
                @Override
                public Object invoke() {
                    confirmDate();
                    return Unit.INSTANCE;
                }

                public final void confirmDate() {
                    getViewModel(fragment).loadData(getDay(fragment), getMonth(fragment));
                }
            }
        );

        dateDialog.show();
    }

    public static final AccountViewModel getViewModel(PickerFragment fragment) {
        return fragment.getViewModel();
    }
}
