/*
 * Runs the home screen of a step-walking app: today's step count, the distance, calories and
 * walking time derived from it, a seven-day line chart and a progress bar toward a daily step
 * goal. updateChart is the hub, called on resume, on refresh() and on each
 * StepsCountRefreshedEvent. It reads the live counter and animates the count text, then fills the
 * stat fields through setWalkSteps, which calls updatePercent to animate the progress bar. The
 * goal comes from the step target once the view is laid out, and later from TargetEvent. Views are
 * looked up through a per-view cache that is emptied when the view is destroyed.
 */
package com.elrivel.app.walk.home;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.elrivel.app.base.ui.BaseFragment;
import com.elrivel.app.util.StringDecoder;
import com.elrivel.app.walk.R;
import app.ui.countdown.CountdownDialog;
import app.ui.countdown.CountdownDialogAlt;
import app.ui.countdown.CountdownDialog2;
import app.ui.countdown.PromptDialog;
import app.usage.PaceConverter;
import app.task.view.TaskItemLayout;
import com.elrivel.core.AppCacheManager;
import com.elrivel.core.EngineHost;
import com.elrivel.core.steps.event.StepsCountRefreshedEvent;
import com.elrivel.core.target.event.TargetEvent;

import progress.AxisProgress;

import com.common.base.module.RefreshableFragment;

public final class HomeFragment extends BaseFragment implements RefreshableFragment {

    /**
     * Percent last sent to the progress animation, used to skip repeat animations; reset to 0 when
     * the view is destroyed so a new view animates again.
     */
    public int lastPercent;
    public final ArrayList<Float> stepValues = new ArrayList<>(7);//记录7天的步数
    /**
     * Daily goal used as the divisor in updatePercent, so it must be nonzero; holds 5000 until
     * refreshStepGoal or a TargetEvent replaces it.
     */
    public int GOAL_STEP = 5000;
    /**
     * One shared 0-to-100 animator for the step-count text; each new run swaps in its own update
     * listener, and it is cancelled in onDetach.
     */
    public final ValueAnimator walkAnimator = ValueAnimator.ofFloat(0f, 100f);
    public ValueAnimator percentAnimator;
    /**
     * Maps a view id to the view found for it, so repeated lookups skip findViewById; only valid
     * for the current view hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final void onHeadClick(View it) {
    }

    public static final void onDrinkWaterClick(HomeFragment fragment, View it) {
        CountdownDialogAlt dialog = new CountdownDialogAlt(fragment.getHostActivity());
        dialog.show();
    }

    public static final void onEatClick(HomeFragment fragment, View it) {
        CountdownDialog2 dialog = new CountdownDialog2(fragment.getHostActivity());
        dialog.show();
    }

    public static final void onSleepClick(HomeFragment fragment, View it) {
        PromptDialog dialog = new PromptDialog(fragment.getHostActivity());
        dialog.show();
    }

    public static final void onSportClick(HomeFragment fragment, View it) {
        CountdownDialog dialog = new CountdownDialog(fragment.getHostActivity());
        dialog.show();
    }

    /**
     * Each open*Page handler builds an ARouter route from a decoded path and navigates to it; the
     * clicked view is ignored.
     */
    public static final void openCountdownPage(View view) {
        ARouter.getInstance().build(StringDecoder.decode("")).navigation();
    }

    public static final void openCoinPage(View view) {
        ARouter.getInstance().build(StringDecoder.decode("")).navigation();
    }

    public static final void openRecordPage(View view) {
        // Besides the route, passes an int extra of 1 under a decoded key.
        ARouter.getInstance().build(StringDecoder.decode("")).withInt(StringDecoder.decode(""), 1).navigation();
    }

    public static final void openCalendar(View view) {
        ARouter.getInstance().build(StringDecoder.decode("")).navigation();
    }

    public static final void openWalkPage(View view) {
        ARouter.getInstance().build(StringDecoder.decode("")).navigation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onLoad(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the MAIN-thread subscribers below only run
        // while the fragment is started and can touch views directly.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // every day starts with a random sample value; today's entry is replaced with the real count
        for (int i = 0; i < 7; i++) {
            float steps = RangesKt.random(new IntRange(300, 500), Random.Default);
            stepValues.add(steps);
        }
        // Runs before onResume's updateChart, so the chart styling, root view and click bindings
        // exist before the first data is drawn.
        setupChart();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateChart();
    }

    public final void updateChart() {
        // Every call re-reads the live counter, so repeated events just redraw with the newest
        // count.
        int steps = EngineHost.getStepCounter().getSteps();

        animateWalkSteps(steps);
        setWalkSteps(steps);

        // Index 6 is today because getRecentDates puts the oldest day first, so the chart's last
        // point is the real count.
        stepValues.set(6, (float) steps);

        ArrayList<Entry> entries = new ArrayList<>();
        String[] dates = getRecentDates();
        for (int i = 0; i < dates.length; i++) {
            float val = stepValues.get(i);
            entries.add(new Entry(i, val));
        }

        LineChart chart = (LineChart) findView(R.id.chart);
        // Without the chart in the layout, only the text fields and progress bar above are
        // updated.
        if (chart == null) return;

        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The axis value is a point's x index, 0 to 6, so it picks the matching date
                // string; the label is the text after the first match of the decoded pattern,
                // since split is limited to two parts.
                String date = dates[(int) value];
                if (date != null) {
                    Pattern pattern = Pattern.compile(StringDecoder.decode("YQ=="));
                    List<String> parts = StringsKt.split(date, pattern, 2);
                    if (parts != null) {
                        String day = parts.get(1);
                        if (day != null) {
                            return day;
                        }
                    }
                }
                // Falls back to the raw axis value when there is no date string.
                return String.valueOf(value);
            }
        });
        chart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        });

        // After the first call the existing data set is reused: its values are swapped and both
        // notify calls make the chart recompute its ranges before redrawing.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set.setValues(entries);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // First call only: builds the styled line set, with point values and circles hidden.
            LineDataSet set = new LineDataSet(entries, StringDecoder.decode(""));
            set.setDrawValues(false);
            set.setColor(0xFFFF521E);
            set.setMode(LineDataSet.Mode.LINEAR);
            set.setCircleColor(0xFFFF521F);
            set.setDrawCircles(false);
            set.setLineWidth((float) AppCacheManager.dp(1.5f));
            set.setCircleRadius((float) AppCacheManager.dp(1.0f));

            set.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) value);
                }
            });

            LineData data = new LineData(set);
            data.setValueTextSize(9f);

            chart.setData(data);
        }

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Tapping a point shows that day's distance, calories and time in the stat fields.
                // updatePercent still reads the live counter, so the progress bar keeps today's
                // real progress.
                int steps = e != null ? (int) e.getY() : 0;
                setWalkSteps(steps);
            }

            @Override
            public void onNothingSelected() {
            }
        });

        chart.invalidate();
    }

    public final void setupChart() {
        // Sets the base class's root view from the fragment's view; onDestroyView clears it again.
        setRootView(this.getView());
        LineChart chart = (LineChart) findView(R.id.chart);
        if (chart != null) {
            chart.setDrawGridBackground(false);
            chart.setScaleEnabled(false);
            chart.setTouchEnabled(true);
            chart.setPinchZoom(false);
            chart.getDescription().setEnabled(false);
            chart.getLegend().setEnabled(false);
            chart.setDragEnabled(true);
            chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            chart.getAxisLeft().setLabelCount(7, false);
            chart.getAxisLeft().setSpaceTop(0f);
            chart.getAxisLeft().setGridColor(Color.WHITE);
            chart.getAxisLeft().setAxisLineColor(Color.BLACK);
            chart.getAxisRight().setEnabled(false);
            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            chart.getXAxis().setTextColor(getActivity() != null && getActivity().getResources() != null ? getActivity().getResources().getColor(R.color.axis_text) : 0);
            chart.getXAxis().setTextSize((float) AppCacheManager.dp(0.45f));
            chart.getXAxis().setDrawGridLines(false);
            // Plays the initial draw-in animation over one second on both axes.
            chart.animateXY(1000, 1000);
        }
        bindClicks();
        View containerRoot = getContentView();
        if (containerRoot != null) {
            // Posting defers the goal lookup to a later turn of the view's message queue, after
            // setupChart and the click bindings have finished.
            containerRoot.post(() -> refreshStepGoal(this));
        }
    }

    public final void bindClicks() {
        // The day/night sign item opens the sleep prompt; the local variable is then reused for
        // the drink-water item.
        FrameLayout drinkWater = (TaskItemLayout) findView(R.id.home_white_day_night_sign);
        if (drinkWater != null)
            drinkWater.setOnClickListener(it -> onSleepClick(this, it));
        drinkWater = (TaskItemLayout) findView(R.id.home_white_drink_water);
        if (drinkWater != null)
            drinkWater.setOnClickListener(it -> onDrinkWaterClick(this, it));

        ImageView imgHead = (ImageView) findView(R.id.img_head);
        if (imgHead != null)
            imgHead.setOnClickListener(HomeFragment::onHeadClick);

        FrameLayout eat = (TaskItemLayout) findView(R.id.home_white_eat);
        if (eat != null)
            eat.setOnClickListener(it -> onEatClick(this, it));

        FrameLayout sport = (TaskItemLayout) findView(R.id.home_white_sport);
        if (sport != null)
            sport.setOnClickListener(it -> onSportClick(this, it));

        ConstraintLayout layoutCountDown = (ConstraintLayout) findView(R.id.layout_count_down);
        if (layoutCountDown != null)
            layoutCountDown.setOnClickListener(HomeFragment::openCountdownPage);

        TextView tvRecord = (TextView) findView(R.id.tv_record);
        if (tvRecord != null)
            tvRecord.setOnClickListener(HomeFragment::openRecordPage);

        ConstraintLayout layoutCalendar = (ConstraintLayout) findView(R.id.layout_calendar);
        if (layoutCalendar != null)
            layoutCalendar.setOnClickListener(HomeFragment::openCalendar);

        ConstraintLayout layoutCon = (ConstraintLayout) findView(R.id.layout_kal_consume);
        if (layoutCon != null)
            layoutCon.setOnClickListener(HomeFragment::openCoinPage);

        ConstraintLayout layoutWalk = (ConstraintLayout) findView(R.id.layout_walk_distance);
        if (layoutWalk != null)
            layoutWalk.setOnClickListener(HomeFragment::openWalkPage);

        // True only for a logged-in user who is VIP or on trial; a logged-out user is false
        // whatever the other flags say.
        boolean isLogin = !EngineHost.getUser().isLogin() ? false : EngineHost.getUser().isVip() || EngineHost.getUser().isTrial();
        // Looks up the eat item, so the chosen description is set on that task item.
        TaskItemLayout taskDrinkWater = (TaskItemLayout) findView(R.id.home_white_eat);
        if (taskDrinkWater != null)
            taskDrinkWater.setItemtaskDesc(new SpannableString(isLogin ? StringDecoder.decode("") : StringDecoder.decode("")));
    }

    public final String[] getRecentDates() {
        String[] dates = new String[7];
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        for (int i = 0; i < 7; i++) {
            // A fresh Calendar each pass, so every offset is counted from the current moment. With
            // i = 0 today goes into slot 6, and with i = 6 the day six days back goes into slot 0.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -i);
            dates[6 - i] = sdf.format(c.getTime());
        }
        return dates;
    }

    @Override
    public void refresh() {
        updateChart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onStepsCountRefreshedEvent(StepsCountRefreshedEvent it) {
        updateChart();
    }

    public final void setWalkSteps(int steps) {
        TextView tvCalorie = (TextView) findView(R.id.home_white_tv_calorie);
        // Calories, distance and time are all derived from the step count by PaceConverter; the
        // same count fills both the home and the walk-section fields.
        String calorie = String.format(StringDecoder.decode(""), PaceConverter.INSTANCE.stepsToCalories(steps));
        tvCalorie.setText(calorie);

        PaceConverter.Hms walkTime = PaceConverter.INSTANCE.stepsToDuration(steps);
        int hours = walkTime.getHours();
        int minutes = walkTime.getMinutes();
        int seconds = walkTime.getSeconds();
        TextView tvTime = (TextView) findView(R.id.tv_walk_time);
        if (tvTime != null) {
            // Builds hours:minutes:seconds, with each zero part replaced by a decoded string and
            // each nonzero part written without padding.
            tvTime.setText((hours == 0 ? StringDecoder.decode("") : String.valueOf(hours)) + ':'
                    + (minutes == 0 ? StringDecoder.decode("") : String.valueOf(minutes)) + ':'
                    + (seconds == 0 ? StringDecoder.decode("") : String.valueOf(seconds)));
        }

        TextView tvKm = (TextView) findView(R.id.home_white_tv_km);
        String km = String.format(StringDecoder.decode(""), PaceConverter.INSTANCE.stepsToKilometers(steps));
        tvKm.setText(km);

        TextView tvWalkKm = (TextView) findView(R.id.tv_walk_km);
        if (tvWalkKm != null) {
            String walkKm = String.format(StringDecoder.decode(""), PaceConverter.INSTANCE.stepsToKilometers(steps));
            tvWalkKm.setText(walkKm);
        }

        TextView tvWalkCalorie = (TextView) findView(R.id.tv_walk_calorie);
        if (tvWalkCalorie != null) {
            String walkCalorie = String.format(StringDecoder.decode(""), PaceConverter.INSTANCE.stepsToCalories(steps));
            tvWalkCalorie.setText(walkCalorie);
        }
        updatePercent();
    }

    public View findView(int id) {
        View cached = viewCache.get(id);
        // Only found views are cached, so an id missing from the layout is searched again on every
        // call. Before the view exists, or after it is gone, this returns null.
        if (cached == null) {
            View root = getView();
            if (root != null) {
                cached = root.findViewById(id);
                if (cached != null) viewCache.put(id, cached);
            }
        }
        return cached;
    }

    @Override
    public void clearViews() {
        // Needed on view destruction, otherwise cached views from the old hierarchy would be
        // returned for the new one.
        viewCache.clear();
    }

    public final void animateWalkSteps(int target) {
        int current;
        try {
            TextView tv = (TextView) findView(R.id.tv_walk_num);
            // Reads the number now shown; text that is not an integer, or a missing view, gives
            // -1.
            Integer parsed = StringsKt.toIntOrNull(String.valueOf(tv != null ? (CharSequence) tv.getText() : null));
            current = parsed != null ? parsed : -1;
        } catch (Exception e) {
            current = -1;
        }

        if (current == target) return;

        int delta = target - current;

        // an unreadable text, a lower count or one step more is set at once; a larger rise animates
        if (current == -1 || delta <= 0 || current + 1 == target) {
            TextView tv = (TextView) findView(R.id.tv_walk_num);
            if (tv != null) tv.setText(String.valueOf(target));
            return;
        }

        // the count animates upward from the value currently shown
        int start = current;
        // The animation runs for 2.7 seconds. Removing the old listener leaves only the newest
        // start and delta driving the text, even when the previous run was mid-way.
        walkAnimator.setDuration(2700L);
        walkAnimator.start();
        walkAnimator.removeAllUpdateListeners();
        walkAnimator.addUpdateListener(it -> updateWalkText(delta, this, start, it));
    }

    public static final void updateWalkText(int delta, HomeFragment fragment, int start, ValueAnimator a1) {
        // Maps animator progress onto the rise. For example, going from 1000 to 1500 gives delta
        // 500, and at an animated value of 40 this gives (int)(0.4 × 500) = 200, so 1200 is shown.
        int p = (int) ((float) a1.getAnimatedValue() / 100 * delta);
        TextView tvNum = (TextView) fragment.findView(R.id.tv_walk_num);
        if (tvNum != null) tvNum.setText(String.valueOf(start + p));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTargetEvent(TargetEvent event) {
        // Targets pushed while the fragment is started replace the goal. The "/goal" label and the
        // progress bar are refreshed at once.
        GOAL_STEP = event.getTarget();
        TextView tvWalkNumFix = (TextView) this.findView(R.id.tv_walk_num_fix);
        if (tvWalkNumFix != null) {
            tvWalkNumFix.setText("/" + GOAL_STEP);
        }
        updatePercent();
    }

    public static final void refreshStepGoal(HomeFragment fragment) {
        // Initial goal from the stored step target. Because it is posted from setupChart, it runs
        // after the views are bound.
        fragment.GOAL_STEP = EngineHost.getStepTarget().getTargetSteps();
        TextView tvWalkCurrentOfGoal = (TextView) fragment.findView(R.id.tv_walk_num_fix);
        if (tvWalkCurrentOfGoal != null) {
            tvWalkCurrentOfGoal.setText("/" + fragment.GOAL_STEP);
        }
        fragment.updatePercent();
    }

    public final void updatePercent() {
        // Integer percent of the live count. For example, 2500 steps with a 5000 goal gives 50,
        // and 4999 gives 99. It is not capped, so 7500 steps gives 150.
        int percent = EngineHost.getStepCounter().getSteps() * 100 / GOAL_STEP;
        if (percent != lastPercent) {
            lastPercent = percent;
            animatePercent(percent);
        }
    }

    public final void animatePercent(int target) {
        if (percentAnimator != null) {
            // Cancelling the previous animator keeps two runs from driving the bar at once. Each
            // run restarts from 0 and climbs to the target over 1.5 seconds.
            percentAnimator.cancel();
        }
        percentAnimator = null;

        percentAnimator = ValueAnimator.ofInt(0, target);

        if (percentAnimator != null) {
            percentAnimator.addUpdateListener(animation -> updateProgressBar(this, animation));
        }

        if (percentAnimator != null) {
            percentAnimator.setDuration(1500L);
        }
        if (percentAnimator != null) {
            percentAnimator.start();
        }
    }

    public static final void updateProgressBar(HomeFragment fragment, ValueAnimator animation) {
        Object value = animation != null ? animation.getAnimatedValue() : null;
        // ofInt yields Integer values, so any other value is ignored; a missing bar is skipped.
        if (value instanceof Integer) {
            AxisProgress progressBar = (AxisProgress) fragment.findView(R.id.progress_bar);
            if (progressBar != null) {
                progressBar.setProgress(((Number) value).intValue());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setRootView(null);
        if (percentAnimator != null) {
            // end() jumps the running progress animation to its final value before the reference
            // is dropped. lastPercent and the view cache are then reset for the next view.
            percentAnimator.end();
        }
        this.percentAnimator = null;
        this.lastPercent = 0;
        this.clearViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (walkAnimator != null) {
            // The step-count animator lives as long as the fragment object, so it is stopped only
            // when the fragment detaches.
            walkAnimator.cancel();
        }
    }
}
