/*
 * Runs a number-entry page for saving records: the user picks an item in a four-column grid, types
 * an amount on on-screen keys, optionally picks a date, and submits. Key presses build a text
 * value in the input field, which is shown in a text view after each change. Grid taps set
 * selectedProgress, and date picks update year, month and day. Submit checks the selection and the
 * amount, then writes a TaskRecord through TaskStore and advances a counter kept in MmkvStore.
 * Views are looked up through a cache that is emptied when the fragment's view is destroyed.
 */
package app.calculator;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.toast.util.ToastHelper;
import app.resources.ids.CalendarInfo;
import app.resources.ids.ResourceIds;
import app.ledger.core.main.ViewIds;
import app.task.db.TaskProgress;
import app.task.db.TaskRecord;
import app.task.db.TaskStore;
import app.dialogs.DateDialog;
import app.cache.mmkv.MmkvStore;
import app.res.TabPageSet.BaseFragment;
import app.bridge.Strings;
import app.analytics.AppUtils;

public class PageItem extends BaseFragment {
    /**
     * Date fields start from the current calendar date in onViewCreated and are replaced by the
     * date dialog; month is kept one-based.
     */
    public int year;
    public int month;
    public int day;
    /**
     * Read by the submit check to pick the wording of the no-selection message and stored as the
     * record id; nothing in this class assigns it.
     */
    public int typeId;
    /**
     * Typed amount as text; empty means nothing typed yet, and it is parsed as a float only on
     * submit.
     */
    public String input = "";
    /**
     * Stays null until a grid item is tapped, and submit refuses to save while it is null.
     */
    public TaskProgress selectedProgress;
    /**
     * Kept across view recreation, so the click listener is attached once, when the adapter is
     * first created.
     */
    public ChannelAdapter channelAdapter;
    /**
     * Caches only views that were found; emptied in onDestroyView so a recreated view hierarchy is
     * never served stale views.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public int getTypeId() {
        return typeId;
    }

    public final int getMonth() {
        return month;
    }

    public final int getDay() {
        return day;
    }

    public PageItem() {
    }

    public final void setYear(int year) {
        this.year = year;
    }

    public final void setMonth(int month) {
        this.month = month;
    }

    public final void setDay(int day) {
        this.day = day;
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.fragment_page_item;
    }

    @Override
    public void initData(Bundle bundle) {}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rvChannels = (RecyclerView) findView(ViewIds.rv_channels);
        if (rvChannels != null) {
            // Four spans here must match the modulo 4 in applyGridSpacing, or the edge padding
            // lands on the wrong cells.
            rvChannels.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
            ChannelAdapter adapter = channelAdapter;
            if (adapter == null) {
                adapter = new ChannelAdapter();
                adapter.setOnItemClickListener((quickAdapter, itemView, position) -> selectChannel(position));
                channelAdapter = adapter;
            }
            rvChannels.setAdapter(adapter);
            // Each call of onViewCreated adds the decoration to the RecyclerView that was just
            // found, so every cell gets its spacing from applyGridSpacing by its layout position.
            rvChannels.addItemDecoration(new RecyclerView.ItemDecoration() {
                 @Override
                 public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                     super.getItemOffsets(outRect, view, parent, state);
                     applyGridSpacing(outRect, parent.getChildLayoutPosition(view));
                 }
             });
        }

        // Each key button passes its own fixed string to appendInput, and missing buttons are
        // simply left without a listener.
        TextView btnKey1 = (TextView) findView(ViewIds.btn_key_1);
        if (btnKey1 != null) {
            btnKey1.setOnClickListener(v -> onKey1Click(this, v));
        }

        TextView btnKey2 = (TextView) findView(ViewIds.btn_key_2);
        if (btnKey2 != null) {
            btnKey2.setOnClickListener(v -> onKey2Click(this, v));
        }

        TextView btnKey3 = (TextView) findView(ViewIds.btn_key_3);
        if (btnKey3 != null) {
            btnKey3.setOnClickListener(v -> onKey3Click(this, v));
        }

        TextView btnKey4 = (TextView) findView(ViewIds.btn_key_4);
        if (btnKey4 != null) {
            btnKey4.setOnClickListener(v -> onKey4Click(this, v));
        }

        TextView btnKey5 = (TextView) findView(ViewIds.btn_key_5);
        if (btnKey5 != null) {
            btnKey5.setOnClickListener(v -> onKey5Click(this, v));
        }

        TextView btnKey6 = (TextView) findView(ViewIds.btn_key_6);
        if (btnKey6 != null) {
            btnKey6.setOnClickListener(v -> onKey6Click(this, v));
        }

        TextView btnKey7 = (TextView) findView(ViewIds.btn_key_7);
        if (btnKey7 != null) {
            btnKey7.setOnClickListener(v -> onKey7Click(this, v));
        }

        TextView btnKey8 = (TextView) findView(ViewIds.btn_key_8);
        if (btnKey8 != null) {
            btnKey8.setOnClickListener(v -> onKey8Click(this, v));
        }

        TextView btnKey9 = (TextView) findView(ViewIds.btn_key_9);
        if (btnKey9 != null) {
            btnKey9.setOnClickListener(v -> onKey9Click(this, v));
        }

        TextView btnKey10 = (TextView) findView(ViewIds.btn_key_10);
        if (btnKey10 != null) {
            btnKey10.setOnClickListener(v -> onKey10Click(this, v));
        }

        TextView tvDateButton = (TextView) findView(ViewIds.tv_date);
        if (tvDateButton != null) {
            tvDateButton.setOnClickListener(v -> onDateClick(this, v));
        }

        TextView btnDot = (TextView) findView(ViewIds.btn_dot);
        if (btnDot != null) {
            btnDot.setOnClickListener(v -> onDecimalClick(this, v));
        }

        TextView btnClear = (TextView) findView(ViewIds.btn_clear);
        if (btnClear != null) {
            btnClear.setOnClickListener(v -> onClearClick(this, v));
        }

        TextView btnSubmit = (TextView) findView(ViewIds.btn_submit);
        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(v -> onSubmitClick(this, v));
        }

        // The date starts as today and is shown at once, so a submit without opening the dialog
        // stores today's date.
        setYear(CalendarInfo.INSTANCE.getYear());
        setMonth(CalendarInfo.INSTANCE.getMonth());
        setDay(CalendarInfo.INSTANCE.getDayOfMonth());

        TextView tvDate = (TextView) findView(ViewIds.tv_date);
        if (tvDate != null) {
            // formatMonthDayText takes the day first and the month second.
            tvDate.setText(CalendarInfo.INSTANCE.formatMonthDayText(getDay(), getMonth()));
        }
    }

    public static final void onKey1Click(PageItem page, View view) {
        // Throws if page is null, before any input is touched.
        Intrinsics.checkNotNullParameter(page, Strings.get(""));
        page.appendInput(Strings.get(""));
    }


    public static final void onKey2Click(PageItem page, View view) {
        Intrinsics.checkNotNullParameter(page, Strings.get(""));
        page.appendInput(Strings.get(""));
    }

    public static final void onKey3Click(PageItem page, View view) {
        Intrinsics.checkNotNullParameter(page, Strings.get(""));
        page.appendInput(Strings.get(""));
    }

    public static final void onKey4Click(PageItem page, View view) {
        Intrinsics.checkNotNullParameter(page, Strings.get(""));
        page.appendInput(Strings.get(""));
    }

    public static final void onKey5Click(PageItem page, View view) {
        Intrinsics.checkNotNullParameter(page, Strings.get(""));
        page.appendInput(Strings.get(""));
    }

    public static final void onKey6Click(PageItem page, View view) {
        Intrinsics.checkNotNullParameter(page, Strings.get(""));
        page.appendInput(Strings.get(""));
    }

    public static final void onKey7Click(PageItem page, View view) {
        Intrinsics.checkNotNullParameter(page, Strings.get(""));
        page.appendInput(Strings.get(""));
    }

    public static final void onKey8Click(PageItem page, View view) {
        Intrinsics.checkNotNullParameter(page, Strings.get(""));
        page.appendInput(Strings.get(""));
    }

    public static final void onKey9Click(PageItem page, View view) {
        Intrinsics.checkNotNullParameter(page, Strings.get(""));
        page.appendInput(Strings.get(""));
    }

    public static final void onKey10Click(PageItem page, View view) {
        Intrinsics.checkNotNullParameter(page, Strings.get(""));
        page.appendInput(Strings.get(""));
    }

    public static final void onDecimalClick(PageItem page, View view) {
        Intrinsics.checkNotNullParameter(page, Strings.get(""));
        // A second press is refused with a toast once the input already holds the checked text, so
        // the value keeps at most one such mark.
        if (StringsKt.contains((CharSequence) page.input, (CharSequence) Strings.get(""), false)) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, Strings.get(""));
            ToastHelper.show$default(context, Strings.get(""), 0, 4, null);
            return;
        }
        // An empty input is replaced by a fixed string instead of a bare "."; otherwise "." is
        // appended to what is there.
        page.input = Intrinsics.areEqual((Object) page.input, (Object) "") ? Strings.get("") : page.input + ".";
        TextView tvInput = (TextView) page.findView(ViewIds.tv_input);
        if (tvInput != null) {
            tvInput.setText(page.input);
        }
    }

    public static final void onDateClick(PageItem page, View view) {
        Intrinsics.checkNotNullParameter(page, Strings.get(""));
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, Strings.get(""));
        DateDialog dialog = new DateDialog(context);
        // Adapts the dialog's three boxed numbers to typed ints and returns Unit, as a Kotlin
        // three-argument function must.
        final class DatePickCallback extends Lambda implements Function3 {
            public DatePickCallback() {
                super(3);
            }

            @Override
            public Object invoke(Object year1, Object month1, Object day1) {
                updateDate(((Number) year1).intValue(), ((Number) month1).intValue(), ((Number) day1).intValue());
                return Unit.INSTANCE;
            }

            public final void updateDate(int year1, int month1, int day1) {
                page.setYear(year1);
                // the dialog reports a zero-based month
                page.setMonth(month1 + 1);
                page.setDay(day1);
                // Refreshes the date label with the same formatter used at start-up, so both paths
                // show the same text.
                TextView tvDate = (TextView) page.findView(ViewIds.tv_date);
                if (tvDate != null) {
                    tvDate.setText(CalendarInfo.INSTANCE.formatMonthDayText(page.getDay(), page.getMonth()));
                }
            }
        }

        // The callback must be set before show, or the first pick would not reach the page.
        dialog.setOnDateSelected(new DatePickCallback());
        dialog.show();
    }

    public static final void onClearClick(PageItem page, View view) {
        Intrinsics.checkNotNullParameter(page, Strings.get(""));
        page.clearInput();
    }

    public static final void onSubmitClick(PageItem page, View view) {
        Intrinsics.checkNotNullParameter(page, Strings.get(""));
        // Checks run in order: selection, then empty input, then parse and range; only the last
        // path writes anything.
        if (page.selectedProgress == null) {
            // The text around the type name depends on whether typeId equals 1.
            String typeName = Strings.get(page.getTypeId() == 1 ? "" : "");
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, Strings.get(""));
            ToastHelper.show$default(context, Strings.get("") + typeName + Strings.get(""), 0, 4, null);
        } else if (page.input.length() == 0) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, Strings.get(""));
            ToastHelper.show$default(context, Strings.get(""), 0, 4, null);
        } else {
            try {
                // Input such as "." alone fails to parse, and the catch below reports it with a
                // toast instead of saving.
                float amount = Float.parseFloat(page.input);
                // The limit is inclusive: "999999" is saved, while "1000000" parses to 1000000.0
                // and is refused.
                if (amount > 999999.0f) {
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, Strings.get(""));
                    ToastHelper.show$default(context, Strings.get(""), 0, 4, null);
                } else {
                    // each saved record takes the next value of a stored counter
                    MmkvStore.Companion mmkvStore = MmkvStore.Companion;
                    // With no stored value the default 0 gives 1, so the first record gets index
                    // 1, the next 2, and so on.
                    int currentTypeIndex = mmkvStore.getInt(Strings.get(""), 0) + 1;

                    TaskRecord record = new TaskRecord();
                    record.setTypeIndex(currentTypeIndex);
                    // The date and the amount are stored in fields with unrelated names: year in
                    // sortOrder, month in rank, day in status, the amount in progress and the time
                    // of day in reward.
                    record.setSortOrder(page.year);
                    record.setRank(page.month);
                    record.setStatus(page.day);
                    record.setId(page.getTypeId());
                    record.setProgress(amount);
                    record.setReward(CalendarInfo.INSTANCE.getTimeOfDay());

                    TaskProgress progress = page.selectedProgress;
                    // The selected item's id is stored as text in the title field.
                    String progressId = String.valueOf(progress != null ? Integer.valueOf(progress.getId()) : null);
                    record.setTitle(progressId);

                    TaskProgress progress2 = page.selectedProgress;
                    record.setType(progress2 != null ? progress2.getType() : 0);

                    TaskStore.saveTask(record);

                    // The counter is written only after saveTask returns, so a save that throws
                    // leaves the stored value unchanged and the next try reuses the same index.
                    mmkvStore.putInt(Strings.get(""), currentTypeIndex);

                    Context context2 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, Strings.get(""));
                    ToastHelper.show$default(context2, Strings.get(""), 0, 4, null);
                    // Clearing after a successful save prevents a second tap from saving the same
                    // amount again; the date and the selection are kept.
                    page.clearInput();
                }
            } catch (Exception e) {
                // Any exception in the parse, range check or save ends here with a toast, and the
                // input is left as typed.
                Context context3 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, Strings.get(""));
                ToastHelper.show$default(context3, Strings.get(""), 0, 4, null);
            }
        }
    }

    /**
     * Called from the adapter's item-click listener with the tapped position.
     */
    public final void selectChannel(int position) {
        BaseQuickAdapter adapter = channelAdapter;
        // A position with no item, or a missing adapter, gives null, and the tap then changes
        // nothing.
        TaskProgress progress = adapter != null ? (TaskProgress) adapter.getItem(position) : null;
        if (progress != null) {
            ChannelAdapter adapter2 = channelAdapter;
            if (adapter2 != null) {
                // The adapter receives the item's own id, not its list position, to mark the
                // chosen cell; notifyDataSetChanged redraws every cell so the previous mark is
                // removed.
                adapter2.setSelectedPosition(progress.getId());
                adapter2.notifyDataSetChanged();
            }
            setSelectedProgress(progress);
        }
    }

    public void setSelectedProgress(final TaskProgress progress) {
        Intrinsics.checkNotNullParameter(progress, Strings.get(""));
        this.selectedProgress = progress;
    }

    /**
     * Keeps the input non-empty after the first key and refuses one key/value pair with a toast.
     */
    public final void appendInput(String digit) {
        String newInput = input;
        // On an empty input the key's text becomes the whole value, so the rule below applies only
        // from the second key on.
        if (newInput.length() <= 0) {
            newInput = digit;
        } else if (Intrinsics.areEqual((Object) digit, (Object) Strings.get("")) && Intrinsics.areEqual((Object) input, (Object) Strings.get(""))) {
            Context context = getContext();
            if (context != null) {
                ToastHelper.show$default(context, Strings.get(""), 0, 4, null);
            }
            return;
        } else {
            newInput = newInput + digit;
        }

        // The field is updated before the view, so the stored value is right even when the text
        // view is not found.
        input = newInput;
        TextView tvInput = (TextView) findView(ViewIds.tv_input);
        if (tvInput != null) {
            tvInput.setText(input);
        }
    }

    public final void clearInput() {
        // The field is reset to "", which the submit check treats as nothing typed, while the text
        // view gets a fixed display string.
        input = "";
        TextView tvInput = (TextView) findView(ViewIds.tv_input);
        if (tvInput != null) {
            tvInput.setText(Strings.get(""));
        }
    }

    // pads the outer columns of the four-column grid and the bottom of every cell
    public final void applyGridSpacing(Rect rect, int i) {
        // Column within the four-column grid: position 0 gives column 0 and a left pad, position 7
        // gives column 3 and a right pad, and position 5 gives column 1 and only the bottom pad.
        int i2 = i % 4;
        if (i2 == 0) {
            rect.left = AppUtils.dpToPx(5);
        } else if (i2 == 3) {
            rect.right = AppUtils.dpToPx(5);
        }
        // Every cell gets the bottom padding, whatever its column.
        rect.bottom = AppUtils.dpToPx(5);
    }

    /**
     * Returns null before the view exists or after it is destroyed; a miss is not cached, so a
     * later call looks again.
     */
    public View findView(int id) {
        View cached = viewCache.get(Integer.valueOf(id));
        if (cached != null) return cached;
        View root = getView();
        if (root == null) return null;
        View view = root.findViewById(id);
        if (view != null) {
            viewCache.put(Integer.valueOf(id), view);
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
        // Runs after the superclass teardown, so the next onViewCreated looks its views up afresh.
        clearViewCache();
    }

    public final ChannelAdapter getChannelAdapter() {
        return channelAdapter;
    }
}
