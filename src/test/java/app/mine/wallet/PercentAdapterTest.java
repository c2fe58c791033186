package app.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldeza.bridge.coin.WithdrawBean;
import com.weldeza.bridge.coin.WithdrawInfo;
import com.weldeza.stepcount.mine.bean.WithdrawStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.promotion.model.WithdrawMapper;
import app.reward.task.AppCacheManager;
import app.ui.res.StringIds;
import app.ui.res.ViewIds;

/** The daily tiers: a tier withdrawn today shows as done and can't be tapped; the others can. */
@RunWith(RobolectricTestRunner.class)
public class PercentAdapterTest {
    @After
    public void tearDown() {
        AppCacheManager.INSTANCE.setWithdrawn(null);
    }

    @Test
    public void tierWithdrawnTodayIsDoneAndTheOthersOpen() {
        AppCacheManager.INSTANCE.setWithdrawn(Collections.singletonMap("1", 1_700_000_000_000L));
        WithdrawStatus status = new WithdrawStatus(10000, new WithdrawInfo(new ArrayList<>(Arrays.asList(
                new WithdrawBean("0.3", 1, 30), new WithdrawBean("0.5", 2, 50)))), null);
        Boolean[] toggled = {false};
        PercentAdapter adapter = new PercentAdapter(done -> {
            toggled[0] = done;
            return kotlin.Unit.INSTANCE;
        });
        adapter.setList(WithdrawMapper.toItems(status));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);

        View done = bind(adapter, parent, 0);
        TextView doneAction = done.findViewById(ViewIds.actionButton);
        assertEquals(activity.getString(StringIds.label_checked), doneAction.getText().toString());
        assertFalse(doneAction.isEnabled());
        assertEquals(View.VISIBLE, done.findViewById(ViewIds.checkedLabel).getVisibility());
        assertTrue(toggled[0]);

        View open = bind(adapter, parent, 1);
        TextView openAction = open.findViewById(ViewIds.actionButton);
        assertEquals(activity.getString(StringIds.label_unchecked), openAction.getText().toString());
        assertTrue(openAction.isEnabled());
        assertEquals(View.GONE, open.findViewById(ViewIds.checkedLabel).getVisibility());
    }

    private static View bind(PercentAdapter adapter, FrameLayout parent, int position) {
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
