/*
 * Binds CountdownItem entries to list rows through BaseQuickAdapter, inflating each row from
 * LayoutIds.itemLayout. When a row holder is created, its icon is resized once to a size relative
 * to screen width. convert then sets the title to the item's start hour. It picks the icon and the
 * title color from the item's wait seconds, and from its flag when the wait is zero.
 */
package app.coin.ui;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;

import app.reward.task.CountdownItem;

import app.util.display.ScreenUtils;

public final class SummaryAdapter extends BaseQuickAdapter<CountdownItem, BaseViewHolder> {

    public SummaryAdapter() {
        super(LayoutIds.itemLayout, null);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, Strings.decode(""));
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // Sizing here instead of in convert means it runs once per created holder, not on every
        // rebind.
        adjustIconSize(holder);
        return holder;
    }

    /**
     * Scales the icon view to 18.6% of screen width, with height = width / 0.8375.
     */
    public final void adjustIconSize(BaseViewHolder holder) {
        ImageView iconView = holder.getView(ViewIds.iconView);

        float scale = 0.186f;
        float width = ScreenUtils.companion.getScreenWidth(getContext()) * scale;
        // Example on a 1080 px wide screen: width 1080 * 0.186 = 200.88 and height 200.88 / 0.8375
        // ≈ 239.86, which the int casts below truncate to 200 x 239.
        double height = width / 0.8375;

        ViewGroup.LayoutParams params = iconView.getLayoutParams();
        params.width = (int) width;
        params.height = (int) height;
        iconView.setLayoutParams(params);
    }

    @Override
    public void convert(BaseViewHolder holder, CountdownItem item) {
        Intrinsics.checkNotNullParameter(holder, Strings.decode(""));
        Intrinsics.checkNotNullParameter(item, Strings.decode(""));

        ImageView iconView = holder.getView(ViewIds.iconView);
        TextView titleView = holder.getView(ViewIds.titleView);

        ((TextView) holder.getView(ViewIds.titleView))
                .setText(item.getStartHour());

        // Only consulted when wait seconds are zero: true picks the finished icon, false the
        // pending one.
        boolean expired = item.isDoubleFlag();

        if (item.getWaitSeconds() == 0) {
            iconView.setImageResource(expired
                    ? DrawableIds.iconFinished
                    : DrawableIds.iconPending);
            titleView.setTextColor(ContextCompat.getColor(getContext(), ColorIds.textColor));
        } else {
            // Any nonzero wait uses the highlight color; the sign alone chooses between the
            // positive and negative icons.
            int iconResId = (item.getWaitSeconds() > 0)
                    ? DrawableIds.iconPositive
                    : DrawableIds.iconNegative;
            iconView.setImageResource(iconResId);
            titleView.setTextColor(ContextCompat.getColor(getContext(), ColorIds.highlightColor));
        }
    }
}
