package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.api.BaseActivity;
import app.ui.res.StringIds;
import app.ui.res.ViewIds;
import server.StandInServer;

/** The withdraw history lists the server's withdrawals, newest first, in yuan. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    private StandInServer server;

    /** The app's client keeps the first address it got, so a later server takes its port. */
    public static StandInServer startServer() throws IOException {
        if (System.getProperty(StandInServer.ADDRESS_KEY) == null) {
            return StandInServer.start();
        }
        return StandInServer.start(BaseActivity.client().baseUrl().port());
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void listsWithdrawalsFromTheServer() throws Exception {
        server = startServer();
        List<Map<String, Object>> withdrawals = new ArrayList<>();
        server.state.put("wallet.withdrawals", withdrawals);
        withdrawals.add(Map.of("amount", 30, "createTimestamp", 1_700_000_000_000L, "levelId", 1));
        withdrawals.add(Map.of("amount", 300, "createTimestamp", 1_700_000_100_000L, "levelId", 4));

        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.recyclerView);
        long end = System.currentTimeMillis() + 10_000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(ViewIds.emptyView).getVisibility());
        assertEquals(activity.getString(StringIds.AMOUNT_FORMAT, "3.0"), amountAt(list, 0));
        assertEquals(activity.getString(StringIds.AMOUNT_FORMAT, "0.3"), amountAt(list, 1));
    }

    @Test
    public void noWithdrawalsShowsTheEmptyView() throws Exception {
        server = startServer();

        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        View empty = activity.findViewById(ViewIds.emptyView);
        long end = System.currentTimeMillis() + 10_000;
        while (empty.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(ViewIds.recyclerView)).getAdapter().getItemCount());
    }

    private static String amountAt(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(ViewIds.AMOUNT)).getText().toString();
    }
}
