/*
 * Binds each WithdrawDetailItem to a list row: a formatted creation time and an amount converted
 * from cents through a string-resource template. Views are looked up with getViewOrNull, so a row
 * layout that lacks a view skips that field.
 */
package app.mine.withdraw;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailItem;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import app.core.base.bridge.StringDecoder;
import app.core.base.main.LayoutIds;
import app.ui.res.StringIds;
import app.ui.res.ViewIds;
import app.util.date.DateUtil;

public  final class WithdrawDetailAdapter extends BaseQuickAdapter<WithdrawDetailItem, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder holder, WithdrawDetailItem item) {
        Intrinsics.checkNotNullParameter(holder, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(item, StringDecoder.decode(""));
        // A missing time view is skipped rather than raising an error.
        TextView timeView = (TextView)holder.getViewOrNull(ViewIds.TIME);
        if (timeView != null) {
            timeView.setText(DateUtil.formatMillis(item.getCreateTimestamp(), StringDecoder.decode("")));
        }

        View amountView = holder.getViewOrNull(ViewIds.AMOUNT);
        if (amountView != null) {
            TextView amountText = (TextView)amountView;
            StringCompanionObject companion = StringCompanionObject.INSTANCE;
            String template = holder.itemView.getContext().getString(StringIds.AMOUNT_FORMAT);
            Intrinsics.checkNotNullExpressionValue(template, StringDecoder.decode(""));
            // amount is stored in cents
            Object[] formatArgs = new Object[]{String.valueOf((double)item.getAmount() / (double)100.0F)};
            // The single formatted amount string fills the template's placeholder.
            String amountLabel = String.format(template, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(amountLabel, StringDecoder.decode(""));
            amountText.setText(amountLabel);
        }

    }

    public WithdrawDetailAdapter() {
        super(LayoutIds.ITEM_LAYOUT, null);
    }
}
