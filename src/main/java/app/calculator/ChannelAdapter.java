/*
 * Binds each TaskProgress to a list row with an icon and a title. For the one item whose id equals
 * the selected value, the row shows the item's background resource in the icon slot in place of
 * its normal icon.
 */
package app.calculator;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.core.base.channel.LayoutIds;
import app.resources.ids.ResourceIds;
import app.task.db.TaskProgress;

public final class ChannelAdapter extends BaseQuickAdapter<TaskProgress, BaseViewHolder> {

    /**
     * This is compared with each item's id, not with its adapter position. The value -1 means
     * nothing is selected, as long as no item has id -1.
     */
    public int selectedPosition = -1;

    public ChannelAdapter() {
        super(LayoutIds.layoutChannelItem, null);
    }

    /**
     * This only stores the value. Rows that are already bound keep their icon until the adapter
     * binds them again.
     */
    public final void setSelectedPosition(int index) {
        this.selectedPosition = index;
    }

    @Override
    public void convert(BaseViewHolder holder, TaskProgress item) {
        // The selected item shows its highlighted icon
        int prop;
        if (this.selectedPosition != item.getId()) {
            prop = item.getIconRes();
        } else {
            prop = item.getBgRes();
        }

        ImageView iconView = (ImageView) holder.getViewOrNull(ResourceIds.resIdIcon);
        if (iconView != null) {
            iconView.setImageResource(prop);
        }

        TextView titleView = (TextView) holder.getViewOrNull(ResourceIds.resIdTitle);
        if (titleView != null) {
            titleView.setText(item.getTitle());
        }

    }
}
