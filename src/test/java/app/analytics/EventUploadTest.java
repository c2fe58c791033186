package app.analytics;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.batch.EventBatchWorker;
import app.device2.EventStore;
import app.executor.EventReporter;
import data.event.model.EventRecord;
import server.StandInServer;

/** A batch the event worker can't upload stays queued: kept in the worker's store for the next try. */
@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {

    @Test
    public void failedUploadKeepsTheEventStored() throws Exception {
        StandInServer.start().stop(); // the server's address is set, and nothing answers there
        EventBatchWorker worker = EventReporter.getInstance().getEventBatch();
        EventRecord record = new EventRecord();
        record.setEN(67240565);
        record.setMN("sign_click");
        record.setET(System.currentTimeMillis());
        List<List<EventRecord>> batches = new ArrayList<>();
        batches.add(new ArrayList<>(Collections.singletonList(record)));

        worker.sendBatches(batches, null, 1);

        assertTrue("the event is stored for the next try", waitForStored(worker, "sign_click"));
        assertTrue(worker.records.isEmpty());
    }

    private static boolean waitForStored(EventBatchWorker worker, String name) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (EventRecord stored : EventStore.readEvents(worker.getTag())) {
                if (name.equals(stored.getMN())) {
                    return true;
                }
            }
            Thread.sleep(50);
            ShadowSystemClock.advanceBy(Duration.ofMillis(50)); // the worker's store step is a delayed message
        }
        return false;
    }
}
