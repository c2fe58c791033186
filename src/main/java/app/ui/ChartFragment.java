/*
 * Shows a week of step data as a line chart and, when a point is tapped, fills three text views
 * with values that PaceConverter derives from that point's step count. A HealthViewModel is
 * created lazily and kept in this fragment's own ViewModelStore, using a factory from
 * CacheProvider. onViewCreated styles the chart, wires the detail link and observes the weekly
 * data, while onVisible and onRefresh ask the view model for data. Each emitted pair of entries
 * and labels goes to showChart, which builds the single data set on the first emission and only
 * swaps its values afterwards. Views found by id are cached in a map that is cleared when the view
 * is destroyed.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.livedata.bind.LiveDataKt;
import app.core.cache.store.CacheProvider;
import app.bridge.Strings;
import com.app.main.fitness.R;
import app.health.HealthViewModel;
import app.usage.PaceConverter.Hms;
import app.usage.PaceConverter;
import app.res.TabPageSet.BaseFragment;
import app.analytics.AppUtils;

public final class ChartFragment extends BaseFragment {
    /**
     * Filled by findView and emptied by clearViewCache; without clearing, views from a destroyed
     * hierarchy would be returned after the view is recreated.
     */
    public Map<Integer, View> views = new LinkedHashMap<>();
    /**
     * Resolved on the first getViewModel call; the factory calls requireContext, so that first
     * call must come after the fragment is attached.
     */
    public final Lazy viewModel;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views after super has torn down the view, so the next findView searches the
        // new hierarchy.
        clearViewCache();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public final HealthViewModel getViewModel() {
        return (HealthViewModel) this.viewModel.getValue();
    }

    /**
     * Adapts the LiveData callback to showChart, passing the pair's first value as entries and its
     * second as x-axis labels.
     */
    final class ChartDataObserver extends Lambda<Unit>
            implements Function1<Pair<? extends ArrayList<Entry>, String[]>, Unit> {
        ChartDataObserver() {
            // The argument is the function's arity, one parameter.
            super(1);
        }

        @Override
        public Unit invoke(Pair<? extends ArrayList<Entry>, String[]> pair) {
            ChartFragment.this.showChart(pair.getFirst(), pair.getSecond());
            return Unit.INSTANCE;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart;
    }

    public ChartFragment() {
        super();
        final class FactoryProducer extends Lambda<ViewModelProvider.Factory>
                implements Function0<ViewModelProvider.Factory> {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                CacheProvider storeFactory = CacheProvider.INSTANCE;
                Context context = ChartFragment.this.requireContext();
                return storeFactory.createConfig(context);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        // The owner is this fragment itself, so the view model is scoped to the fragment rather
        // than its activity.
        OwnerProducer ownerProducer = new OwnerProducer(this);
        // Nothing is built here; the factory and store producers run only when
        // viewModel.getValue() is first called.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(HealthViewModel.class), new StoreProducer(ownerProducer), factoryProducer);
    }

    /**
     * One-time chart styling; a null chart means the view does not exist yet, and the method then
     * does nothing.
     */
    public final void configureChart() {
        LineChart lineChart = (LineChart) findView(R.id.line_chart);
        if (lineChart != null) {
            lineChart.setDrawGridBackground(false);
            lineChart.setScaleEnabled(false);
            lineChart.setTouchEnabled(true);
            lineChart.setPinchZoom(false);
            lineChart.getDescription().setEnabled(false);
            lineChart.getLegend().setEnabled(false);
            lineChart.setDragEnabled(true);
            lineChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            // Seven labels without forcing, so the library may adjust the count to reach even
            // steps.
            lineChart.getAxisLeft().setLabelCount(7, false);
            // Pins the bottom of the left axis at zero; getFillPosition reads this minimum, so the
            // fill also reaches down to zero.
            lineChart.getAxisLeft().setAxisMinimum(0.0f);
            lineChart.getAxisLeft().setGridColor(-1);
            lineChart.getAxisLeft().setTextColor(-16777216);
            lineChart.getAxisRight().setEnabled(false);
            lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            lineChart.getXAxis().setAxisLineColor(ContextCompat.getColor(lineChart.getContext(), R.color.axis_line));
            lineChart.getXAxis().setGridLineWidth((float) AppUtils.dpToPx(0.45f));
            lineChart.getXAxis().setDrawGridLines(false);
            // Animates both axes over 1000 ms each.
            lineChart.animateXY(1000, 1000);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Styling runs before observing, so the first data delivered lands on an already
        // configured chart.
        configureChart();
        LinearLayout linearLayout = (LinearLayout) findView(R.id.layout_detail);
        if (linearLayout != null) {
            linearLayout.setOnClickListener(v -> openDetail(this, v));
        }
        // Observed with the fragment as lifecycle owner, so showChart only runs while the fragment
        // is active.
        LiveDataKt.observe(this, getViewModel().getWeekStepsData(), new ChartDataObserver());
    }

    /**
     * Static with the fragment passed in so the click lambda can hand over this; the title extra
     * comes from the fragment's string resources.
     */
    public static final void openDetail(ChartFragment fragment, View view) {
        ARouter.getInstance()
                .build(Strings.decode(""))
                .withString(Strings.decode(""), fragment.getString(R.string.chart_detail_title))
                .withString(Strings.decode(""), Strings.decode(""))
                .navigation();
    }

    public final void showChart(ArrayList<Entry> dataList, String[] labels) {
        XAxis xAxis;
        YAxis axisLeft;
        LineChart lineChart = (LineChart) findView(R.id.line_chart);
        if (lineChart == null) {
            xAxis = null;
        } else {
            xAxis = lineChart.getXAxis();
        }
        if (xAxis != null) {
            // The x value is an entry index, truncated to int; for example 3.7 reads labels[3].
            // When the label is null, the number itself is shown as text.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    // Shows the part of the label after the first separator
                    String label = labels[(int) value];
                    if (label != null) {
                        Pattern pattern = Pattern.compile(Strings.decode("YQ=="));
                        // A limit of 2 splits only at the first match, so any later separators
                        // remain part of the second piece.
                        List<String> parts = StringsKt.split(label, pattern, 2);
                        if (parts != null) {
                            String part = parts.get(1);
                            if (part != null) {
                                return part;
                            }
                        }
                    }
                    return String.valueOf(value);
                }
            });
        }
        LineChart lineChart2 = (LineChart) findView(R.id.line_chart);
        if (lineChart2 == null) {
            axisLeft = null;
        } else {
            axisLeft = lineChart2.getAxisLeft();
        }
        if (axisLeft != null) {
            // Truncates rather than rounds, so 1234.6 is labelled 1234.
            axisLeft.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return String.valueOf((int) value);
                }
            });
        }
        LineDataSet lineDataSet = null;
        // The first emission builds and attaches a new data set; later emissions reuse data set 0
        // so styling is not redone.
        if (((LineChart) findView(R.id.line_chart)).getData() == null
                || ((LineChart) findView(R.id.line_chart)).getData().getDataSetCount() <= 0) {
            LineDataSet dataSet = new LineDataSet(dataList, Strings.decode(""));
            dataSet.setDrawValues(false);
            dataSet.setColor(-16741633);
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            dataSet.setCircleColor(-16741633);
            // Radius and line width are given in dp and converted to pixels so they look the same
            // on every screen density.
            dataSet.setCircleRadius((float) AppUtils.dpToPx(2.0f));
            dataSet.setLineWidth((float) AppUtils.dpToPx(1.5f));
            dataSet.setCircleHoleColor(1275115516);
            dataSet.setDrawFilled(true);
            FragmentActivity it = getActivity();
            dataSet.setFillDrawable(it == null ? null : ContextCompat.getDrawable(it, R.drawable.chart_fill));
            // The fill's lower edge comes from getFillPosition instead of the default.
            dataSet.setFillFormatter((set, provider) -> getFillPosition(this, set, provider));
            dataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) value);
                }
            });
            LineChart lineChart4 = (LineChart) findView(R.id.line_chart);
            if (lineChart4 != null) {
                LineData sets = new LineData(dataSet);
                sets.setValueTextSize(9.0f);
                lineChart4.setData(sets);
            }
        } else {
            ILineDataSet iDataSet = ((LineChart) findView(R.id.line_chart)).getData().getDataSetByIndex(0);
            if (iDataSet != null) {
                lineDataSet = (LineDataSet) iDataSet;
                // Both notify calls are needed: LineData recomputes its min and max from the new
                // values, then the chart recomputes its axes; without them the old ranges stay.
                lineDataSet.setValues(dataList);
                LineChart lineChart5 = (LineChart) findView(R.id.line_chart);
                if (lineChart5 != null) {
                    LineData data2 = lineChart5.getData();
                    if (data2 != null) {
                        data2.notifyDataChanged();
                    }
                }
                LineChart lineChart6 = (LineChart) findView(R.id.line_chart);
                if (lineChart6 != null) {
                    lineChart6.notifyDataSetChanged();
                }
            } else {
                throw new NullPointerException(Strings.decode(""));
            }
        }
        LineChart lineChart7 = (LineChart) findView(R.id.line_chart);
        if (lineChart7 != null) {
            // Replaced on every call, so only one listener is ever attached.
            lineChart7.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onNothingSelected() {
                }

                @Override
                public void onValueSelected(Entry entry, Highlight highlight) {
                    // A null entry is treated as zero steps.
                    ChartFragment.this.showValues(entry != null ? (int) entry.getY() : 0);
                }
            });
            // Forces a redraw so new data or listener changes appear at once.
            lineChart7.invalidate();
        }
    }

    /**
     * Returns the left axis minimum, which configureChart sets to zero, so the area under the line
     * is filled down to the axis bottom.
     */
    public static final float getFillPosition(ChartFragment fragment, ILineDataSet dataSet, LineDataProvider dataProvider) {
        return ((LineChart) fragment.findView(R.id.line_chart)).getAxisLeft().getAxisMinimum();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Asks the view model for fresh data each time the fragment becomes visible.
        getViewModel().getHealthData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh issues the same request as becoming visible.
        getViewModel().getHealthData();
    }

    /**
     * Writes distance to tv_value, a colon-joined duration to tv_time and a third conversion to
     * tv_pace. A zero hour, minute or second is replaced by a fixed string instead of its number,
     * so five minutes and thirty seconds gives that string, then ":5:30".
     */
    public final void showValues(int steps) {
        TextView valueView = (TextView) findView(R.id.tv_value);
        String value = String.format(Strings.decode(""), PaceConverter.INSTANCE.stepsToKilometers(steps));
        valueView.setText(value);
        Hms hms = PaceConverter.INSTANCE.stepsToDuration(steps);
        int hours = hms.getHours();
        int minutes = hms.getMinutes();
        int seconds = hms.getSeconds();
        String hour = hours == 0 ? Strings.decode("") : String.valueOf(hours);
        String min = minutes == 0 ? Strings.decode("") : String.valueOf(minutes);
        String sec = seconds == 0 ? Strings.decode("") : String.valueOf(seconds);
        ((TextView) findView(R.id.tv_time)).setText(hour + ':' + min + ':' + sec);
        TextView paceView = (TextView) findView(R.id.tv_pace);
        String pace = String.format(Strings.decode(""), PaceConverter.INSTANCE.stepsToCalories(steps));
        paceView.setText(pace);
    }

    /**
     * Returns a cached view, or searches the current view and caches the result. It returns null
     * when there is no view or no match, and a miss is not cached, so it is searched again on the
     * next call.
     */
    public View findView(int i) {
        View view = this.views.get(Integer.valueOf(i));
        // Short-circuits at each null, so getView and findViewById run only on a cache miss.
        if (view == null && (view = getView()) != null && (view = view.findViewById(i)) != null) {
            this.views.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        this.views.clear();
    }

    /**
     * Supplies the fragment whose ViewModelStore holds the view model.
     */
    public static final class OwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {
        public final Fragment fragment;

        public OwnerProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            return fragment;
        }
    }

    public static final class StoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final Function0 ownerProducer;

        public StoreProducer(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public final ViewModelStore invoke() {
            // The owner is resolved only when the store is requested, which happens during the
            // lazy view model creation.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
            return viewModelStore;
        }
    }
}
