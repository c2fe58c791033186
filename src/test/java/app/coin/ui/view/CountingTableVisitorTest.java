package app.coin.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import app.reward.task.AppCacheManager;
import app.ui.WithdrawActivityTest;
import server.StandInServer;

/** The charging page: the battery level and charging state it is sent, the coins the server counted. */
@RunWith(RobolectricTestRunner.class)
public class CountingTableVisitorTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void showsTheBatteryLevelSentToItAndTheCoinsWhileCharging() throws Exception {
        server = WithdrawActivityTest.startServer();
        server.state.put("coins", 1200);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BatteryManager battery = activity.getSystemService(BatteryManager.class);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        // The page asks for the battery service, the battery broadcast and its status extra by hidden
        // names, which come back blank: the host answers the blank names.
        ShadowContextImpl host = Shadow.extract(activity.getBaseContext());
        host.setSystemService("", battery);

        CountingTableVisitor page = new CountingTableVisitor();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextView coins = (TextView) page.findViewCached(ResIds.coinText);
        long end = System.currentTimeMillis() + 10_000;
        while (!coins.getText().toString().contains("1200") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("1200", coins.getText().toString());
        // 1200 coins at the server's rate of 10000 a unit: 0.12, to the cent.
        assertEquals("0.12", AppCacheManager.INSTANCE.getRatioDecimal().toPlainString());
        assertEquals("76%", ((TextView) page.findViewCached(ResIds.batteryPercentText)).getText().toString());
        assertEquals(View.GONE, page.findViewCached(ResIds.chargingLayout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewCached(ResIds.notChargingLayout).getVisibility());

        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        activity.sendBroadcast(new Intent("").putExtra("", BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("80%", ((TextView) page.findViewCached(ResIds.batteryPercentText)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewCached(ResIds.chargingLayout).getVisibility());
        assertEquals(View.GONE, page.findViewCached(ResIds.notChargingLayout).getVisibility());
        activity.sendBroadcast(new Intent("").putExtra("", BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewCached(ResIds.notChargingLayout).getVisibility());
        assertEquals(View.GONE, page.findViewCached(ResIds.chargingLayout).getVisibility());

        // The page's view is made again: its flying coins are the six of the new view.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(6, page.iconViews.size());
    }
}
