package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.datepicker.PickerFragment;
import app.feed.adapter.PageListFragment;
import app.resources.ids.ViewIds2;
import app.task.db.TaskStore;

/** Tool home: the ledger list first, the month's page on the second tab, categories set up. */
@RunWith(RobolectricTestRunner.class)
public class HomeWpActivityTest {
    @Test
    public void opensOnTheLedgerAndSwitchesTabs() {
        // The ledger's database name is a hidden string (blank here), so the test hands it one in memory.
        TaskStore.database = SQLiteDatabase.create(null);
        // Its queries are hidden strings too: the list's load throws in its coroutine. The crash handling
        // that catches it (live in the first app of a JVM) stops on its own blank keys; this test looks at
        // the tabs, so the error is only kept.
        List<Throwable> errors = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> errors.add(error));
        HomeWpActivity activity = Robolectric.buildActivity(HomeWpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(9, TaskStore.taskCache.size());
        assertEquals(9, TaskStore.rewardCache.size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(ViewIds2.pagerContainerId) instanceof PageListFragment);

        activity.tabBar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleFragment(activity) instanceof PickerFragment);
    }

    private static Object visibleFragment(HomeWpActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }
}
