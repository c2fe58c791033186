/*
 * Drives a bar chart screen for distance data on top of BarChartBaseActivity. initData fills the
 * fixed labels. loadData passes the distance_units string array to DistanceViewModel and observes
 * its result. Each result is a Triple of bar entries, labels and a ChartSegment, and it goes to
 * setChartData. onChartDataSet and formatValue turn floats into display text: values strictly
 * between 0 and 1 go through a DecimalFormat, and other values are truncated to int.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.github.mikephil.charting.data.BarEntry;
import app.bridge.Strings;
import app.shared.core.main.ArrayIds;
import app.shared.core.main.StringIds;
import app.resources.ids.ViewIds2;
import app.chart.bar.BarChartBaseActivity;
import app.chart.bar.ChartSegment;
import detail.distance.DistanceViewModel;
import app.livedata.bind.LiveDataKt;
import app.core.cache.store.CacheProvider;
import kotlin.Lazy;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

@Route(path = "/wp_detail/DistanceActivity")
public final class DistanceActivity extends BarChartBaseActivity {
    /**
     * Shared by onChartDataSet for fractional values. Only one thread should use it, since
     * DecimalFormat keeps internal state.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat(Strings.decode(""));
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Nothing is built here. On the first getValue, ViewModelLazy asks StoreProducer for the
     * activity's ViewModelStore and FactoryProvider for a factory. It then returns the
     * DistanceViewModel held in that store, so later calls get the same instance.
     */
    public final Lazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DistanceViewModel.class), new StoreProducer(this), new FactoryProvider());

    /**
     * Must not run before the activity is attached to its Application, because
     * ComponentActivity.getViewModelStore throws at that point.
     */
    public final DistanceViewModel getViewModel() {
        return (DistanceViewModel) this.viewModel.getValue();
    }

    @Override
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = (View) map.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(Integer.valueOf(i), view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void onChartDataSet(final ChartSegment chartSegment) {
        Intrinsics.checkNotNullParameter(chartSegment, Strings.decode(""));
        TextView textView = (TextView) findCachedViewById(ViewIds2.tvValue);
        if (textView != null) {
            // Only values in the open range (0, 1) use decimalFormat. Everything else is cast to
            // int, which truncates toward zero: 2.7 shows "2", 0 shows "0", and -0.5 also shows
            // "0".
            textView.setText(chartSegment.getValue() > 0.0f && chartSegment.getValue() < 1.0f ? this.decimalFormat.format(Float.valueOf(chartSegment.getValue())).toString() : String.valueOf((int) chartSegment.getValue()));
        }
        TextView textView2 = (TextView) findCachedViewById(ViewIds2.tvColor);
        if (textView2 != null) {
            textView2.setText(String.valueOf(chartSegment.getColor()));
        }
        TextView textView3 = (TextView) findCachedViewById(ViewIds2.tvEnd);
        if (textView3 != null) {
            textView3.setText(chartSegment.getEnd() > 0.0f && chartSegment.getEnd() < 1.0f ? this.decimalFormat.format(Float.valueOf(chartSegment.getEnd())).toString() : String.valueOf((int) chartSegment.getEnd()));
        }
        TextView textView4 = (TextView) findCachedViewById(ViewIds2.tvStart);
        if (textView4 != null) {
            textView4.setText(chartSegment.getStart() > 0.0f && chartSegment.getStart() < 1.0f ? this.decimalFormat.format(Float.valueOf(chartSegment.getStart())).toString() : String.valueOf((int) chartSegment.getStart()));
        }
    }

    @Override
    public String formatValue(final float n, final float n2) {
        final StringBuilder sb = new StringBuilder();
        if (n > 0.0f && n >= n2) {
            if (n < 1.0f) {
                // A new DecimalFormat is built on each call, using the same decoded pattern
                // argument as the decimalFormat field.
                sb.append(new DecimalFormat(Strings.decode("")).format(n));
            } else {
                sb.append((int) n);
            }
            sb.append(this.getString(StringIds.app_unit));
            return sb.toString();
        }
        return "";
    }

    @Override
    public void initData() {
        TextView textView = (TextView) findCachedViewById(ViewIds2.tvTitle);
        if (textView != null) {
            textView.setText(getString(StringIds.detail_distance_title));
        }
        TextView textView2 = (TextView) findCachedViewById(ViewIds2.tvSubTitle);
        if (textView2 != null) {
            textView2.setText(getString(StringIds.detail_sub_title));
        }
        TextView textView3 = (TextView) findCachedViewById(ViewIds2.tvOne);
        if (textView3 != null) {
            textView3.setText(getString(StringIds.detail_distance_range));
        }
        TextView textView4 = (TextView) findCachedViewById(ViewIds2.tvTwo);
        if (textView4 != null) {
            textView4.setText(getString(StringIds.app_unit));
        }
        TextView textView5 = (TextView) findCachedViewById(ViewIds2.tvThree);
        if (textView5 != null) {
            textView5.setText(getString(StringIds.detail_label_line));
        }
        TextView textView6 = (TextView) findCachedViewById(ViewIds2.tvFour);
        if (textView6 != null) {
            textView6.setText(getString(StringIds.detail_label_secondary));
        }
        TextView textView7 = (TextView) findCachedViewById(ViewIds2.tvFive);
        if (textView7 != null) {
            textView7.setText(getString(StringIds.detail_distance_count));
        }
        TextView textView8 = (TextView) findCachedViewById(ViewIds2.tvSix);
        if (textView8 != null) {
            textView8.setText(getString(StringIds.app_unit));
        }
        TextView textView9 = (TextView) findCachedViewById(ViewIds2.tvSeven);
        if (textView9 != null) {
            textView9.setText(getString(StringIds.detail_label_total));
        }
        TextView textView10 = (TextView) findCachedViewById(ViewIds2.tvEight);
        if (textView10 != null) {
            textView10.setText(getString(StringIds.app_unit));
        }
    }

    @Override
    public void loadData() {
        // The distance_units array is handed to getData as-is. How it is used is decided inside
        // DistanceViewModel.
        String[] stringArray = getResources().getStringArray(ArrayIds.distance_units);
        Intrinsics.checkNotNullExpressionValue(stringArray, Strings.decode(""));
        // Registers the observer on the result LiveData before requesting data, so each result is
        // routed through ResultObserver into setChartData.
        LiveDataKt.observe(this, getViewModel().getResultLiveData(), new ResultObserver());
        getViewModel().getData(stringArray);
    }

    /**
     * Supplies ViewModelLazy with the ViewModelStore owned by the given activity. The view model
     * therefore shares that activity's store lifetime.
     */
    public static final class StoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final ComponentActivity activity;

        public StoreProducer(ComponentActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = this.activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, Strings.decode("Ol4NBAFYDBYgZBwcPlI="));
            return viewModelStore;
        }
    }

    /**
     * Kotlin-style one-argument callback for the result LiveData. invoke casts the raw argument to
     * Triple and returns Unit.
     */
    public final class ResultObserver extends Lambda implements Function1 {
        public ResultObserver() {
            super(1);
        }

        /**
         * The first element is the bar entries, the second is the label array and the third is the
         * ChartSegment. They are passed to setChartData in that order.
         */
        public final void onResult(Triple<? extends ArrayList<BarEntry>, String[], ChartSegment> triple) {
            DistanceActivity.this.setChartData(triple.getFirst(), triple.getSecond(), triple.getThird());
        }

        @Override
        public Object invoke(Object obj) {
            onResult((Triple) obj);
            return Unit.INSTANCE;
        }
    }

    public final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        public FactoryProvider() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            // Builds the ViewModelProvider.Factory from CacheProvider using this activity. It runs
            // only when the lazy view model is first resolved.
            return CacheProvider.INSTANCE.createConfig(DistanceActivity.this);
        }
    }
}
