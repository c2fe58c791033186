/*
 * Binds each LabelItem into one row of the label item layout by resolving the item's two string
 * resource ids through the application context and writing the text into the row's title and
 * subtitle views.
 */
package app.ui.main;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import app.info.AppUtils;

import app.bridge.Strings;
import app.resources.ids.ResourceIds;
import app.client.app.core.ViewIds;

public final class LabelAdapter extends BaseQuickAdapter<LabelItem, BaseViewHolder> {

    public LabelAdapter() {
        super(ResourceIds.LAYOUT_LABEL_ITEM);
    }

    @Override
    public void convert(BaseViewHolder holder, LabelItem item) {
        // A null holder or item throws here, before any view is touched.
        Intrinsics.checkNotNullParameter(holder, Strings.decode(""));
        Intrinsics.checkNotNullParameter(item, Strings.decode(""));

        TextView title = (TextView) holder.getViewOrNull(ViewIds.TITLE);
        // getViewOrNull returns null when the row layout has no view with this id, so a missing
        // title or subtitle is skipped rather than failing.
        if (title != null) {
            title.setText(AppUtils.getContext().getString(item.getTitleRes()));
        }

        TextView subtitle = (TextView) holder.getViewOrNull(ViewIds.SUBTITLE);
        if (subtitle != null) {
            subtitle.setText(AppUtils.getContext().getString(item.getSubtitleRes()));
        }
    }
}
