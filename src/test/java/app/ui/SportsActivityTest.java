package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.sport.countdown.AppCacheManager;
import app.sport.countdown.StringDecoder;
import app.ui.sport.main.R;

/** Sports: the list shows each sport; "start" opens its page, whose timer counts until "end". */
@RunWith(RobolectricTestRunner.class)
public class SportsActivityTest {
    @Test
    public void startingASportCountsItsTimeUntilEnd() {
        SportsActivity sports = Robolectric.buildActivity(SportsActivity.class).setup().get();
        RecyclerView list = sports.findViewById(R.id.rv_sport);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(6, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder yoga = list.findViewHolderForAdapterPosition(2);
        assertEquals("瑜伽", ((TextView) yoga.itemView.findViewById(R.id.tv_sport_title)).getText().toString());

        yoga.itemView.findViewById(R.id.tv_exercise).performClick();
        Intent opened = shadowOf(sports).getNextStartedActivity();
        assertEquals(SportResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("瑜伽", ((StringDecoder) opened.getSerializableExtra("data")).getTitle());

        SportResultActivity result = Robolectric.buildActivity(SportResultActivity.class, opened).setup().get();
        TextView timer = result.findViewById(AppCacheManager.VIEW_5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:00:03", timer.getText().toString());
        result.findViewById(AppCacheManager.VIEW_2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:00:03", timer.getText().toString());
    }
}
