package app.mine.withdraw;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailItem;

import java.util.Arrays;

import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5d0u5db_2;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5e6u5da;

import app.core.base.bridge.StringDecoder;
import app.core.base.main.LayoutIds;
import app.ui.res.StringIds;
import app.ui.res.ViewIds;
import app.util.date.DateUtil;

public  final class WithdrawDetailAdapter extends BaseQuickAdapter<WithdrawDetailItem, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder holder, WithdrawDetailItem item) {
        u5d0u5db_2.ךؠ(holder, StringDecoder.decode(""));
        u5d0u5db_2.ךؠ(item, StringDecoder.decode(""));
        TextView timeView = (TextView)holder.getViewOrNull(ViewIds.TIME);
        if (timeView != null) {
            timeView.setText(DateUtil.format(item.getCreateTimestamp(), StringDecoder.decode("")));
        }

        View amountView = holder.getViewOrNull(ViewIds.AMOUNT);
        if (amountView != null) {
            TextView amountText = (TextView)amountView;
            u5e6u5da companion = u5e6u5da.כש͡שאؠ;
            String template = holder.itemView.getContext().getString(StringIds.AMOUNT_FORMAT);
            u5d0u5db_2.אךךצ(template, StringDecoder.decode(""));
            // amount is stored in cents
            Object[] formatArgs = new Object[]{String.valueOf((double)item.getAmount() / (double)100.0F)};
            String amountLabel = String.format(template, Arrays.copyOf(formatArgs, formatArgs.length));
            u5d0u5db_2.אךךצ(amountLabel, StringDecoder.decode(""));
            amountText.setText(amountLabel);
        }

    }

    public WithdrawDetailAdapter() {
        super(LayoutIds.ITEM_LAYOUT, null, 2, null);
    }
}
