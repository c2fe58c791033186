/*
 * Shows a list of daily withdraw items as cards: each bound row's percent label, checked or
 * unchecked text, icon, scaled value and action button are set from the item's level and unlocked
 * flag. An optional callback receives true whenever an unlocked item is bound, and the row at
 * adapter position 0 publishes its action button through getAnchorView.
 */
package app.mine.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.reward.task.AppCacheManager;
import app.promotion.model.DailyWithdrawItem;
import app.ui.res.AttrIds;
import app.ui.res.DrawableIds;
import app.ui.res.StringIds;
import app.ui.res.ViewIds;

public final class PercentAdapter extends BaseQuickAdapter<DailyWithdrawItem, BaseViewHolder> {
    public View anchorView;
    /**
     * May be null, in which case unlocked rows are bound without any notification.
     */
    public final Function1<Boolean, Unit> onToggle;

    public PercentAdapter() {
        // Passing mask 1 selects the default, so onToggle is null.
        this(null, 1, null);
    }

    public PercentAdapter(Function1<? super Boolean, Unit> onToggle) {
        super(DrawableIds.itemLayout, null);
        this.onToggle = (Function1<Boolean, Unit>) onToggle;
        // Registering the action button's id makes taps on it reach the adapter's child-click
        // listener rather than the row click.
        addChildClickViewIds(ViewIds.actionButton);
    }

    // Default-argument constructor: bit 0 of the mask leaves onToggle unset.
    public PercentAdapter(Function1 onToggle, int i, DefaultConstructorMarker kotlin) {
        this((i & 1) != 0 ? null : onToggle);
    }

    public final View getAnchorView() {
        return this.anchorView;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DailyWithdrawItem dailyWithdrawItem) {
        // The level is stored in hundredths, so a level of 250 gives 2.5 and is shown as "2.5".
        double percent = ((double) dailyWithdrawItem.getLevel()) / ((double) 100);
        String valueOf = String.valueOf(percent);
        // At 100 or more the fraction is dropped: a level of 10000 gives 100.0, shown as "100".
        if (percent >= ((double) 100)) {
            valueOf = String.valueOf((int) percent);
        }
        String string = baseViewHolder.itemView.getContext().getString(StringIds.percent_format);
        String formatted = String.format(string, Arrays.copyOf(new Object[]{valueOf}, 1));
        boolean isUnlocked = dailyWithdrawItem.isUnlocked();
        // This runs on every bind of an unlocked row, so the callback can fire many times as rows
        // scroll back into view.
        if (isUnlocked) {
            Function1<Boolean, Unit> oneArgFunction = this.onToggle;
            if (oneArgFunction != null) {
                oneArgFunction.invoke(true);
            }
        }
        TextView textView = (TextView) baseViewHolder.getViewOrNull(ViewIds.checkedLabel);
        if (textView != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so exactly one of the two labels is shown.
            textView.setVisibility(isUnlocked ? 0 : 8);
            textView.setText(formatted);
        }
        TextView textView2 = (TextView) baseViewHolder.getViewOrNull(ViewIds.uncheckedLabel);
        if (textView2 != null) {
            textView2.setVisibility(isUnlocked ? 8 : 0);
            textView2.setText(formatted);
        }
        ImageView imageView = (ImageView) baseViewHolder.getViewOrNull(ViewIds.statusIcon);
        if (imageView != null) {
            imageView.setImageResource(isUnlocked ? AttrIds.checkedIcon : AttrIds.uncheckedIcon);
        }
        // The same hundredths value is scaled by the cached rate base and truncated: a level of
        // 250 with a rate base of 1000 gives 2500.
        int width = (int) ((((double) dailyWithdrawItem.getLevel()) / ((double) 100.0f)) * ((double) AppCacheManager.INSTANCE.getRateBase()));
        TextView textView3 = (TextView) baseViewHolder.getViewOrNull(ViewIds.percentLabel);
        if (textView3 != null) {
            textView3.setText(String.valueOf(width));
        }
        TextView textView4 = (TextView) baseViewHolder.getViewOrNull(ViewIds.actionButton);
        if (textView4 != null) {
            textView4.setText(baseViewHolder.itemView.getContext().getString(isUnlocked ? StringIds.label_checked : StringIds.label_unchecked));
            // Unlocked rows get a disabled button, so only locked rows accept the tap.
            textView4.setEnabled(!isUnlocked);
            // The anchor is set only when position 0 is bound and stays null until then.
            if (baseViewHolder.getAdapterPosition() == 0) {
                this.anchorView = textView4;
            }
        }
    }
}
