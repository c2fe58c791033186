/*
 * Buffers event records on a dedicated looper thread, groups them into batches and uploads them,
 * saving whatever could not be sent. Callers post work through the enqueue and schedule methods,
 * and the handler built in initHandler sends each message code to one method, so changes made
 * there run one at a time on that thread. A flush merges pending events with stored ones, splits
 * them into batches of 100 and hands them to sendBatches. sendBatches uploads on an executor while
 * the flushing flag is set, and failed batches go to records, which persistRecords writes back.
 * reportElapsed and resume run a repeating timer that adds up elapsed time in FlagStore.
 */
package app.batch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.didiglobal.booster.instrument.ShadowThread;

import app.executor.EventReporter;
import static app.tracking.core.report.EventReporter.report;
import app.executor.TaskExecutors;
import app.event.upload.EventUploadTask;
import app.event.upload.ReportPayload;
import app.event.upload.ResponseHandler;
import data.event.model.EventRecord;
import app.bridge.Strings;
import app.sync.provider.SyncManager;
import app.info.AppUtils;
import app.network.util.info.NetworkUtils;
import app.metrics.report.ActivityTracker;
import app.metrics.core.report.ApiException;
import app.cache.Gate;
import app.metrics.report.VersionInfoProxy;
import app.device2.AppIdentity;
import app.device2.BundleTypes;
import app.device2.EventStore;
import app.device2.FlagStore;
import app.device2.TimeWindows;
import sdk.metrics.core.trigger.Trigger;
import app.net.HttpTask;
import app.net.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ConfigRoot extends Task {
   private static final int MSG_PERSIST_RECORDS = 10;
   private static final int MSG_PERSIST_PENDING = 2;
   private static final int MSG_RETRY_SCHEDULED = 3;
   private static final int MSG_HANDLE_DATA = 11;
   private static final int MSG_FLUSH_ACTIVITY = 5;
   /**
    * Delays in milliseconds that resume chooses between for the next elapsed-time check: 15 s, 60
    * s and 5 min.
    */
   private static final long CHECK_DELAY_SHORT = 15000;
   private static final long CHECK_DELAY_MEDIUM = 60000;
   private static final long CHECK_DELAY_LONG = 300000;
   /**
    * Cap on the in-memory pending list; onRecordMessage drops the oldest entry once the list is at
    * this size.
    */
   private static final int MAX_PENDING = 1000;
   private static final int BATCH_SIZE = 100;
   private static final int MSG_PROCESS_RECORD = 1;
   private static final int MSG_ELAPSED = 15;
   private static final int MSG_DATA_RECEIVED = 12;
   /**
    * Static, so it is shared by every instance; resume sets it and reportElapsed measures from it.
    */
   public static long lastFlushTime;
   /**
    * Events received but not yet uploaded or persisted, held in arrival order.
    */
   public final List<EventRecord> pending = Collections.synchronizedList(new ArrayList<>());
   /**
    * Batches built by flushBatches and consumed by sendBatches, which clears the list when the
    * upload chain reports back.
    */
   public final List<List<EventRecord>> batches = Collections.synchronizedList(new ArrayList<>());
   /**
    * Events from failed uploads, waiting for persistRecords to write them to the store.
    */
   public final List<EventRecord> records = Collections.synchronizedList(new ArrayList<>());
   public Handler handler;
   /**
    * True from the start of sendBatches until its callback runs, and while it is set, new flush
    * and persist requests are skipped.
    */
   public AtomicBoolean flushing = new AtomicBoolean(false);
   public final String itemKey;
   public final String indexKey;
   public final String dataKey;

   public ConfigRoot() {
      this.itemKey = Strings.get("");
      this.indexKey = Strings.get("");
      this.dataKey = Strings.get("");
      final ShadowHandlerThread thread = new ShadowHandlerThread(this.getThreadName(), Strings.get(""));
      ShadowThread.setThreadName(thread, Strings.get(""));
      thread.start();
      // The handler is created on this thread's looper, so every message below is handled on that
      // thread and not on the caller's.
      Looper l = thread.getLooper();
      this.initHandler(l);
      ApiException.init(AppUtils.getContext(), l);
   }

   /**
    * Runs for MSG_DATA_RECEIVED and passes the string that enqueue(String) put in the bundle on to
    * ApiException.
    */
   public final void handleBundle(Bundle b) {
      String data = b.getString(Strings.get(""));
      ApiException.enqueue(data);
   }

   /**
    * Runs for MSG_HANDLE_DATA: with a network it starts a flush, and without one it persists
    * pending events. While an upload is running it does nothing.
    */
   public final void onItemMessage(Message msg) {
      if(!flushing.get()) {
         boolean ok = NetworkUtils.hasActiveNetwork(AppUtils.getContext());
         if(ok) {
            scheduleFlush(msg.getData().getString(dataKey));
         } else {
            scheduleRetry();
         }
      }
   }

   public final void scheduleFlush(String reason) {
      // Code 3 is MSG_RETRY_SCHEDULED. Removing any queued one first means several calls within
      // 500 ms lead to a single flushBatches run.
      handler.removeMessages(3);
      Message msg = handler.obtainMessage();
      msg.what = 3;
      handler.sendMessageDelayed(msg, 500);
   }

   /**
    * Persists records 200 ms later through MSG_PERSIST_RECORDS (code 10), and a newer call
    * replaces one that is still queued.
    */
   public final void scheduleRecordTrim() {
      Message msg = handler.obtainMessage();
      msg.what = 10;
      handler.removeMessages(10);
      handler.sendMessageDelayed(msg, 200);
   }

   /**
    * Runs only when the handler sees that EventReporter is started.
    */
   public final void flushBatches(Bundle payload) {

      if(payload!=null){
         List<EventRecord> all = new ArrayList<>();
         all.addAll(pending);
         all.addAll(EventStore.readEvents(this.getTag()));
         // Split the pending and stored events into batches of BATCH_SIZE
         int total = Double.valueOf(Math.ceil(all.size() * 1.0 / BATCH_SIZE)).intValue();
         int batchIndex = 0;
         while(batchIndex < total) {
            int idx = batchIndex + 1;
            List<EventRecord> sl = new ArrayList<>();
            if(idx == total) {
               int end = all.size();
               for(int i = batchIndex * BATCH_SIZE; i < end; i++) {
                  sl.add(all.get(i));
               }
            } else {
               for(int i = batchIndex * BATCH_SIZE; i < idx * BATCH_SIZE; i++) {
                  sl.add(all.get(i));
               }
            }
            batches.add(sl);
            batchIndex = idx;
         }
         all.clear();
         // Pending is emptied here, so its events now live only in the batches until the upload
         // succeeds or records receives them.
         pending.clear();
         if(batches != null && batches.size() > 0) {
            sendBatches(batches, EventReporter.getInstance().getProxy(), this.getPriority());
         }
      }

   }

   /**
    * Each case returns after its method, and codes with no case are ignored.
    */
   public final void initHandler(Looper looper) {
      handler = new Handler(looper) {
         @Override
         public void handleMessage(Message msg) {
            switch(msg.what) {
               case MSG_ELAPSED:
                  reportElapsed();
                  return;
               case MSG_FLUSH_ACTIVITY:
                  flushActivity();
                  return;
               case MSG_PERSIST_PENDING:
                  persistPending();
                  return;
               case MSG_PERSIST_RECORDS:
                  persistRecords();
                  return;
               case MSG_PROCESS_RECORD:
                  onRecordMessage(msg);
                  return;
               case MSG_DATA_RECEIVED:
                  handleBundle(msg.getData());
                  return;
               case MSG_HANDLE_DATA:
                  onItemMessage(msg);
                  return;
               case MSG_RETRY_SCHEDULED:
                  if(!EventReporter.getInstance().isStarted()) {
                     return;
                  }
                  flushBatches(msg.getData());
                  return;
            }
         }
      };
   }

   /**
    * Runs for MSG_PROCESS_RECORD. It adds the event and then decides between flushing now and
    * persisting to the store.
    */
   public final void onRecordMessage(Message msg) {
      EventRecord payload = (EventRecord)msg.getData().getSerializable(itemKey);
      int trigger = msg.getData().getInt(indexKey);
      if(payload != null) {
         if(pending.size() >= MAX_PENDING) {
            pending.remove(0);
         }
         pending.add(payload);
      }
      if(!Gate.isEnabled(Strings.get("")) && EventReporter.getInstance() != null){
         // A LAUNCH trigger with a network and no running upload flushes at once. With no network
         // it falls through to persisting.
         if(trigger == Trigger.LAUNCH.ordinal()) {
            if(flushing.get()) {
               return;
            }
            boolean ok = NetworkUtils.hasActiveNetwork(AppUtils.getContext());
            if(ok) {
               scheduleFlush(Strings.get(""));
               return;
            }
         } else if(flushing.get()) {
            return;
         }
         // scheduleRetry queues MSG_PERSIST_PENDING, so this writes pending to the store instead
         // of uploading.
         scheduleRetry();
      }
   }

   /**
    * The event and trigger travel in the message bundle under itemKey and indexKey, which
    * onRecordMessage reads back.
    */
   public final void enqueue(EventRecord event, int trigger) {
      Message msg = handler.obtainMessage();
      msg.what = 1;
      Bundle b = new Bundle();
      b.putSerializable(itemKey, event);
      b.putInt(indexKey, trigger);
      msg.setData(b);
      handler.sendMessage(msg);
   }

   public final void enqueue(String payload) {
      Message msg = handler.obtainMessage();
      Bundle b = new Bundle();
      b.putString(Strings.get(""), payload);
      msg.what = 12;
      msg.setData(b);
      handler.sendMessage(msg);
   }

   /**
    * Any earlier queued MSG_HANDLE_DATA is dropped, so only the latest token reaches onItemMessage
    * after the delay.
    */
   public void schedule(String token, long delay) {
      Message msg = handler.obtainMessage();
      msg.what = 11;
      handler.removeMessages(11);
      Bundle b = new Bundle();
      b.putString(dataKey, token);
      msg.setData(b);
      handler.sendMessageDelayed(msg, delay);
   }

   // Uploads the batch at idx; while the result code is 0 it moves on to the previous batch
   public final void flushBatch(final List<List<EventRecord>> queue, int idx,
                             final VersionInfoProxy versionSnapshot,
                             final int priority, final FlushCallback callback){
      // Recurses from the last batch toward index 0. It stops at the first non-zero result code or
      // after batch 0, and reports that code and index to the callback.
      List<EventRecord> currentBatch = queue.get(idx);
      if(currentBatch != null && currentBatch.size() > 0) {
         EventUploadTask uploadTask = new EventUploadTask(currentBatch, null, AppIdentity.createToken(AppUtils.getContext()), 0);
         Context app = AppUtils.getContext();
         ReportPayload payload = new ReportPayload(app, versionSnapshot, uploadTask, priority);
         Result r = (new HttpTask<>(app, payload, new ResponseHandler(app, uploadTask), false, null, Strings.get(""))).executeSync();
         boolean errorStatus = r.code == 0;
         BundleTypes.logMessage(r.successCode, payload.getId());
         // A non-zero code is reported with its success code, and then the callback gets that code
         // with the current index.
         if(!errorStatus) {
            Bundle result = new Bundle();
            result.putInt(Strings.get(""), r.successCode);
            report(5, result);
         } else if(idx > 0) {
            flushBatch(queue, idx - 1, versionSnapshot, priority, callback);
            return;
         }
         callback.onResult(r.code, idx);
      }
   }

   /**
    * Only one upload chain runs at a time, and a call made while one is running is reported and
    * skips the upload.
    */
   public void sendBatches(final List<List<EventRecord>> queue,
                              final VersionInfoProxy versionSnapshot, final int priority) {
      if(flushing.get()) {
         report(32);
      } else {
         flushing.set(true);
         TaskExecutors.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
               // Upload starts from the newest batch, the one with the highest index.
               flushBatch(queue, queue.size() - 1, versionSnapshot, priority,
                       new FlushCallback() {

                          @Override
                          public void onResult(int status, int attempt) {
                             // Status 0 means every batch down to index 0 went through. Otherwise
                             // the failing batch and all lower-indexed ones still to be sent are
                             // copied into records. For example, with 3 batches a failure at index
                             // 1 keeps batches 0 and 1.
                             if(status == 0) {
                                queue.clear();
                                flushing.set(false);
                             } else {
                                // Keep batches 0..attempt so they are persisted
                                int count = attempt;
                                int j=0;
                                while(j <= count) {
                                   records.addAll(queue.get(j));
                                   j++;
                                }
                                queue.clear();
                                flushing.set(false);
                                // Clears the flag before persisting, so a new flush can start
                                // while records are being written.
                                scheduleRecordTrim();
                             }
                          }
                       });
            }
         });
      }
   }

   /**
    * Runs the runnable on the looper thread, in order with the queued messages.
    */
   public boolean post(Runnable r) {
      return handler.post(r);
   }

   public final void reportElapsed() {
      long now = System.currentTimeMillis();
      long delta = now - lastFlushTime;
      // Only gaps above 0 and below 10 minutes are added, so a clock moved back or a long stall
      // adds nothing.
      if(delta > 0 && delta < 600000) {
         long updated = delta + FlagStore.getTimestamp();
         FlagStore.setTimestamp(updated);
         Bundle bundle = new Bundle();
         bundle.putString(Strings.get(""), Strings.get(""));
         bundle.putString(Strings.get(""), Strings.get(""));
         bundle.putInt(Strings.get(""),
                 SyncManager.getStatus());
         bundle.putLong(Strings.get(""), delta);
         bundle.putLong(Strings.get(""), updated);
         report(67301493, bundle);
      }
      // Schedules the next check, which keeps the timer going until pause removes it.
      this.resume();
   }

   // The delay before the next check depends on the accumulated time
   public void resume() {
      // Resets the reference point, so the next reportElapsed measures from now.
      lastFlushTime = System.currentTimeMillis();
      long accumulated = FlagStore.getTimestamp();
      // The more time has built up, the longer the wait: 15 s while the first window check holds,
      // 60 s while the second holds, 5 min otherwise.
      if(TimeWindows.isWithinOneMinute(accumulated)){
         handler.sendMessageDelayed(handler.obtainMessage(MSG_ELAPSED), CHECK_DELAY_SHORT);
      } else if(TimeWindows.isWithinFiveMinutes(accumulated)) {
         handler.sendMessageDelayed(handler.obtainMessage(MSG_ELAPSED), CHECK_DELAY_MEDIUM);
      } else {
         handler.sendMessageDelayed(handler.obtainMessage(MSG_ELAPSED), CHECK_DELAY_LONG);
      }

   }

   /**
    * Stops the elapsed-time loop by removing the queued MSG_ELAPSED.
    */
   public void pause() {
      handler.removeMessages(MSG_ELAPSED);
   }

   /**
    * Sends MSG_PERSIST_PENDING (code 2) after 1 s, and a newer call replaces one that is still
    * queued.
    */
   public final void scheduleRetry() {
      Message msg = handler.obtainMessage();
      msg.what = 2;
      handler.removeMessages(2);
      handler.sendMessageDelayed(msg, 1000);
   }

   public final void maybeReset() {
      long now = System.currentTimeMillis();
      long elapsed = now - FlagStore.getLastCheckTime();
      // Triggers when over 10 minutes have passed since the last check time, or when that time
      // lies in the future.
      if(elapsed > 600000 || elapsed < 0) {
         ApiException.scheduleFlush();
      }
   }

   /**
    * Resets the activity session after 5 minutes through MSG_FLUSH_ACTIVITY (code 5). Each call
    * restarts the wait, and cancelPending removes it.
    */
   public void scheduleCleanup() {
      handler.removeMessages(5);
      Message msg = handler.obtainMessage();
      msg.what = 5;
      handler.sendMessageDelayed(msg, 300000);
   }

   public final void persistPending() {
      // Pending is cleared only if the write succeeds, so a failed write keeps the events for the
      // next attempt.
      if(EventStore.writeEvents(pending, this.getTag())) {
         pending.clear();
      }
   }

   public final void flushActivity() {
      ActivityTracker.resetSession();
   }

   public final void persistRecords() {
      // Records are cleared only if the write succeeds, and otherwise they stay for the next trim.
      if(EventStore.writeEvents(records, this.getTag())) {
         records.clear();
      }
   }

   public void cancelPending() {
      handler.removeMessages(5);
   }

   /**
    * Gets the last result code and the index of the batch where the upload chain stopped.
    */
   public interface FlushCallback {
      void onResult(int status, int retries);
   }
}
