/*
 * Drives a bar-chart detail screen: it fills fixed labels, asks a KcalViewModel for chart data and
 * shows the numbers of a chart segment. loadData passes a resource string array to the view model
 * and forwards each (entries, strings, segment) result to the inherited setChartData.
 * onChartDataSet writes a segment's value, colour, end and start into text views. Every view
 * lookup goes through an id-keyed cache, and one DecimalFormat formats each number shown.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import app.bridge.Strings;
import app.core.cache.store.CacheProvider;
import app.chart.bar.BarChartBaseActivity;
import app.chart.bar.ChartSegment;
import app.livedata.bind.LiveDataKt;
import app.resources.ids.BarEntry;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds2;
import detail.kcal.KcalViewModel;

@Route(path = "/wp_detail/KcalActivity")
public final class KcalActivity extends BarChartBaseActivity {
    /**
     * The view model is created on the first getValue call, kept in this activity's store through
     * KcalActivity$1 and built with the factory CacheProvider returns for this activity, so
     * repeated getViewModel calls return the same instance.
     */
    public final Lazy viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(KcalViewModel.class), new KcalActivity$1(this), new Function0<ViewModelProvider.Factory>() {
        @Override
        public final ViewModelProvider.Factory invoke() {
            return CacheProvider.INSTANCE.createConfig(KcalActivity.this);
        }
    });
    /**
     * Shared by onChartDataSet and formatValue, so every number on this screen uses one pattern;
     * the pattern comes from Strings.decode.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat(Strings.decode(""));
    /**
     * Keyed by view id and filled only by findCachedView; nothing here removes entries.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap();

    public final KcalViewModel getViewModel() {
        return (KcalViewModel) this.viewModelDelegate.getValue();
    }

    // Looks a view up by id once and keeps it for later calls.
    @Override
    public View findCachedView(int i) {
        Map<Integer, View> map = this.cachedViews;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View andViewById = findViewById(i);
            // A missing view is not cached, so a later call searches again; callers receive null
            // and must check it, as initData and onChartDataSet do.
            if (andViewById != null) {
                map.put(Integer.valueOf(i), andViewById);
            } else {
                andViewById = null;
            }
            view = andViewById;
        }
        return view;
    }

    @Override
    public void loadData() {
        // The whole array is handed to the view model at the end of this method; this code does
        // not read its contents.
        String[] stringArray = getResources().getStringArray(LayoutIds.KCAL_VALUES);
        // The observer is registered before the request starts, and each result posted to the live
        // data is forwarded to setChartData.
        LiveDataKt.observe(this, getViewModel().getResultLiveData(), new Function1() {
            @Override
            public Object invoke(Object o) {
                handleResult((Triple) o);
                return Unit.INSTANCE;
            }

            public final void handleResult(Triple<? extends ArrayList<com.github.mikephil.charting.data.BarEntry>, String[], ChartSegment> result) {
                // The Triple is unpacked in the order setChartData takes it: bar entries, the
                // string array, then the segment.
                KcalActivity.this.setChartData(result.getFirst(), result.getSecond(), result.getThird());
            }
        });
        getViewModel().getData(stringArray);
    }

    @Override
    public void initData() {
        // Each label is looked up and set only if present, so a layout without one of these ids
        // skips it instead of failing.
        TextView textView = (TextView) findCachedView(ViewIds2.LABEL_1);
        if (textView != null) {
            textView.setText(getString(BarEntry.STRING_1));
        }
        TextView textView2 = (TextView) findCachedView(ViewIds2.LABEL_2);
        if (textView2 != null) {
            textView2.setText(getString(BarEntry.STRING_2));
        }
        TextView textView3 = (TextView) findCachedView(ViewIds2.LABEL_3);
        if (textView3 != null) {
            textView3.setText(getString(BarEntry.STRING_3));
        }
        TextView textView4 = (TextView) findCachedView(ViewIds2.LABEL_4);
        if (textView4 != null) {
            // Labels 4, 8 and 10 all show the same unit suffix that formatValue appends to
            // numbers.
            textView4.setText(getString(BarEntry.UNIT_SUFFIX));
        }
        TextView textView5 = (TextView) findCachedView(ViewIds2.LABEL_5);
        if (textView5 != null) {
            textView5.setText(getString(BarEntry.STRING_4));
        }
        TextView textView6 = (TextView) findCachedView(ViewIds2.LABEL_6);
        if (textView6 != null) {
            textView6.setText(getString(BarEntry.STRING_5));
        }
        TextView textView7 = (TextView) findCachedView(ViewIds2.LABEL_7);
        if (textView7 != null) {
            textView7.setText(getString(BarEntry.STRING_6));
        }
        TextView textView8 = (TextView) findCachedView(ViewIds2.LABEL_8);
        if (textView8 != null) {
            textView8.setText(getString(BarEntry.UNIT_SUFFIX));
        }
        TextView textView9 = (TextView) findCachedView(ViewIds2.LABEL_9);
        if (textView9 != null) {
            textView9.setText(getString(BarEntry.STRING_7));
        }
        TextView textView10 = (TextView) findCachedView(ViewIds2.LABEL_10);
        if (textView10 != null) {
            textView10.setText(getString(BarEntry.UNIT_SUFFIX));
        }
    }

    @Override
    public void onChartDataSet(ChartSegment chartSegment) {
        TextView textView = (TextView) findCachedView(ViewIds2.VALUE_1);
        if (textView != null) {
            // Value, end and start go through the shared formatter, while the colour in the next
            // step is written as a plain integer string.
            textView.setText(this.decimalFormat.format(Float.valueOf(chartSegment.getValue())).toString());
        }
        TextView textView2 = (TextView) findCachedView(ViewIds2.VALUE_2);
        if (textView2 != null) {
            textView2.setText(String.valueOf(chartSegment.getColor()));
        }
        TextView textView3 = (TextView) findCachedView(ViewIds2.VALUE_3);
        if (textView3 != null) {
            // VALUE_3 shows the segment's end and VALUE_4 its start.
            textView3.setText(this.decimalFormat.format(Float.valueOf(chartSegment.getEnd())).toString());
        }
        TextView textView4 = (TextView) findCachedView(ViewIds2.VALUE_4);
        if (textView4 != null) {
            textView4.setText(this.decimalFormat.format(Float.valueOf(chartSegment.getStart())).toString());
        }
    }

    // Formats a positive value that reaches the threshold with its unit; otherwise empty.
    @Override
    public String formatValue(float f, float f2) {
        // Both tests must pass: f = 0 with f2 = 0 yields empty because f must be strictly
        // positive, f = 2 with f2 = 3 yields empty, and f = 5 with f2 = 3 yields the formatted 5
        // followed by the unit suffix.
        return f > 0.0f && f >= f2 ? this.decimalFormat.format(Float.valueOf(f)) + getString(BarEntry.UNIT_SUFFIX) : "";
    }
}
