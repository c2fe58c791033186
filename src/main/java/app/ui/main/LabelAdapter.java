package app.ui.main;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5d0u5db_2;

import app.info.AppUtils;

import app.bridge.Strings;
import app.resources.ids.ResourceIds;
import app.client.app.core.ViewIds;

public final class LabelAdapter extends BaseQuickAdapter<LabelItem, BaseViewHolder> {

    public LabelAdapter() {
        super(ResourceIds.LAYOUT_LABEL_ITEM, null, 2, null);
    }

    @Override
    public void convert(BaseViewHolder holder, LabelItem item) {
        u5d0u5db_2.ךؠ(holder, Strings.decode(""));
        u5d0u5db_2.ךؠ(item, Strings.decode(""));

        TextView title = (TextView) holder.getViewOrNull(ViewIds.TITLE);
        if (title != null) {
            title.setText(AppUtils.getContext().getString(item.getTitleRes()));
        }

        TextView subtitle = (TextView) holder.getViewOrNull(ViewIds.SUBTITLE);
        if (subtitle != null) {
            subtitle.setText(AppUtils.getContext().getString(item.getSubtitleRes()));
        }
    }
}
