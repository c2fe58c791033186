package app.device2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import app.info.AppUtils;
import data.event.model.EventRecord;

/** The event queue's store: what a failed upload writes back stays queued beside the rest. */
@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    @Before
    public void setUp() {
        AppUtils.attach(RuntimeEnvironment.getApplication());
    }

    private static EventRecord record(int code, String tracker) {
        EventRecord record = new EventRecord();
        record.setEN(code);
        record.setMN(tracker);
        return record;
    }

    @Test
    public void queuedEventsAddUpAcrossWritesAndAreTakenOnce() {
        assertTrue(EventStore.writeEvents(Collections.singletonList(record(67247477, "PH")), "queue"));
        // a batch that failed to go up is written back beside what is still queued
        assertTrue(EventStore.writeEvents(Collections.singletonList(record(84040821, "PH")), "queue"));
        assertFalse(EventStore.writeEvents(Collections.<EventRecord>emptyList(), "queue"));

        List<EventRecord> queued = EventStore.readEvents("queue");
        assertEquals(2, queued.size());
        assertEquals(67247477, queued.get(0).getEN());
        assertEquals(84040821, queued.get(1).getEN());
        assertTrue(EventStore.readEvents("queue").isEmpty());
    }
}
