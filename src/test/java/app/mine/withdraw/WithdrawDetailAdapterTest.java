package app.mine.withdraw;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.res.ViewIds;

/** Withdraw history rows: the amounts come in cents and show as yuan. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawDetailAdapterTest {
    @Test
    public void showsCentsAsYuan() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WithdrawDetailAdapter adapter = new WithdrawDetailAdapter();
        adapter.setList(Arrays.asList(new WithdrawDetailItem(30, 1_700_000_000_000L),
                new WithdrawDetailItem(300, 1_700_000_100_000L)));
        FrameLayout parent = new FrameLayout(activity);

        assertEquals(activity.getString(app.ui.res.StringIds.AMOUNT_FORMAT, "0.3"), amountAt(adapter, parent, 0));
        assertEquals(activity.getString(app.ui.res.StringIds.AMOUNT_FORMAT, "3.0"), amountAt(adapter, parent, 1));
    }

    private static String amountAt(WithdrawDetailAdapter adapter, FrameLayout parent, int position) {
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.getView(ViewIds.AMOUNT)).getText().toString();
    }
}
