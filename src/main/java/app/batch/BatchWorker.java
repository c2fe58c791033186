/*
 * Collects event records on a dedicated handler thread, groups them into chunks of 100 and uploads
 * them synchronously on a shared executor. Handler messages drive each step: what 1 buffers a
 * record in pending, 3 merges pending with stored events into batches and starts the upload, and 2
 * and 10 write pending or failed records to EventStore under getTag. The running flag keeps a
 * second upload from starting while one is in progress, and removeMessages before each delayed
 * send collapses repeated requests into one run.
 */
package app.batch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.executor.EventReporter;
import app.executor.TaskExecutors;
import app.event.upload.ResponseCodeParser;
import app.event.upload.UploadRequest;
import app.bridge.Strings;
import app.device2.BundleTypes;
import app.device2.EventStore;
import app.cache.Gate;
import app.metrics.report.VersionInfoProxy;
import app.net.HttpTask;
import app.net.Result;
import app.info.AppUtils;
import app.network.util.info.NetworkUtils;

import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.didiglobal.booster.instrument.ShadowThread;

import data.event.model.EventRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BatchWorker extends Task {

    /**
     * Records received through what 1 messages, capped near 800; they are either written to
     * storage or folded into batches, then cleared.
     */
    public final List<EventRecord> pending = Collections.synchronizedList(new ArrayList<>());
    public Handler handler;
    /**
     * Chunks built by rebuildBatches; the upload callback clears them once uploading ends.
     */
    public final List<List<EventRecord>> batches;
    /**
     * Records from chunks that were not uploaded, written out by trimRecords; these lists are
     * touched from both the handler thread and the executor thread.
     */
    public final List<EventRecord> records;
    /**
     * True from startProcessing until the upload callback runs.
     */
    public final AtomicBoolean running;
    public final String itemKey;
    public final String messageKey;

    public BatchWorker(){
        this.batches = Collections.synchronizedList(new ArrayList<>());
        this.records = Collections.synchronizedList(new ArrayList<>());
        this.running = new AtomicBoolean(false);
        this.itemKey = Strings.decode("");
        this.messageKey = Strings.decode("");
        // getThreadName is an override called from the constructor, so it runs before any subclass
        // constructor body and must not rely on subclass fields.
        ShadowHandlerThread ht = new ShadowHandlerThread(getThreadName(), Strings.decode(""));
        ShadowThread.setThreadName(ht, Strings.decode(""));
        // The thread must be started before its looper is requested.
        ht.start();
        initHandler(ht.getLooper());
    }

    public abstract String getBatchKey();

    public final void scheduleTrim() {
        Message msg = handler.obtainMessage();
        msg.what = 10;
        // Removing any queued trim first means calls within 200 ms of each other yield a single
        // write.
        handler.removeMessages(10);
        handler.sendMessageDelayed(msg, 200L);
    }

    public final void trimRecords() {
        // The list is cleared only when the write reports success, so on failure the records stay
        // for the next attempt.
        if (EventStore.writeEvents(this.records, getTag())) {
            this.records.clear();
        }
    }

    public final void clearPending() {
        if (EventStore.writeEvents(this.pending, getTag())) {
            this.pending.clear();
        }
    }

    public final void rebuildBatches() {
        List<EventRecord> all = new ArrayList<>();
        all.addAll(this.pending);
        List<EventRecord> pre = EventStore.readEvents(getTag());
        all.addAll(pre);
        // 每100条分为一批
        int bulk = 100;
        // Chunk count rounded up: 250 records give ceil(2.5) = 3 chunks, holding indices 0-99,
        // 100-199 and 200-249.
        int length = Double.valueOf(Math.ceil(all.size() * 1.0 / bulk)).intValue();
        for (int i = 0; i < length; i++) {
            List<EventRecord> batch;
            // Only the last chunk may be shorter than 100; the others take exactly 100 entries, so
            // every chunk holds at least one record.
            if (i + 1 == length) {
                batch = new ArrayList<>();
                int total = all.size();
                int start = i * bulk;
                for (int j = start; j < total; j++) {
                    EventRecord evt = all.get(j);
                    batch.add(evt);
                }
            } else {
                batch = new ArrayList<>();
                int start = i * bulk;
                int end = (i + 1) * bulk;
                for (int j = start; j < end; j++) {
                    EventRecord evt = all.get(j);
                    batch.add(evt);
                }
            }
            batches.add(batch);
        }
        all.clear();
        // pending is emptied here whether or not an upload starts below.
        this.pending.clear();
        if (this.batches != null && this.batches.size() > 0) {
            startProcessing(this.batches, EventReporter.getInstance().getProxy(), getPriority());
        }
    }

    public final void scheduleClear() {
        Message msg = handler.obtainMessage();
        msg.what = 2;
        handler.removeMessages(2);
        handler.sendMessageDelayed(msg, 1000L);
    }

    public final void scheduleRebuild(String s) {
        // Repeated calls within 500 ms collapse into one rebuild.
        handler.removeMessages(3);
        Message msg = handler.obtainMessage();
        msg.what = 3;
        handler.sendMessageDelayed(msg, 500L);
    }

    public void startProcessing(final List<List<EventRecord>> batches, final VersionInfoProxy proxy, final int priority) {
        if (this.running.get()) {
            // A call while an upload is running is reported with code 33 and dropped.
            app.tracking.core.report.EventReporter.report(33);
            return;
        }
        this.running.set(true);
        TaskExecutors.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Upload begins at the last chunk and walks toward index 0.
                int startPos = batches.size() - 1;
                processBatch(batches, startPos, proxy, priority, new BatchCallback() {
                    @Override
                    public void onBatchDone(int errCode, int doneIndex) {
                        if (errCode == 0) {
                            batches.clear();
                            running.set(false);
                        } else {
                            // Chunks above doneIndex were uploaded; indices 0 through doneIndex
                            // (the failed one and those not yet tried) move to records, e.g. with
                            // 3 chunks and a failure at index 1, chunks 0 and 1 are kept.
                            for (int i = 0; i <= doneIndex; i++) {
                                List<EventRecord> evt = batches.get(i);
                                records.addAll(evt);
                            }
                            batches.clear();
                            running.set(false);
                            // records is written to storage 200 ms later on the handler thread.
                            scheduleTrim();
                        }
                    }
                });

            }
        });
    }

    public final void handleStringMessage(Message msg) {
        // Triggers are ignored while an upload runs.
        if (this.running.get()) {
            return;
        }
        boolean avail = NetworkUtils.hasActiveNetwork(AppUtils.getContext());
        if (avail) {
            String bookmark = msg.getData().getString(this.messageKey);
            if (bookmark != null) {
                scheduleRebuild(bookmark);
            }
        } else {
            // Without a network, pending is written to storage after 1 s instead.
            scheduleClear();
        }
    }

    public final void handleRecordMessage(Message msg) {
        EventRecord element = (EventRecord) msg.getData().getSerializable(this.itemKey);
        if (element != null) {
            // Dropping the oldest entry once the size exceeds 800 keeps the buffer at no more than
            // 801 records.
            if (this.pending.size() > 800) {
                this.pending.remove(0);
            }
            this.pending.add(element);
        }
        // The record is buffered before these checks, so it is kept even when no upload is
        // scheduled.
        boolean en = Gate.isEnabled(Strings.decode(""));
        if (en) {
            return;
        }
        EventReporter inst = EventReporter.getInstance();
        // No upload is scheduled until the reporter instance exists.
        if (inst == null) {
            return;
        }
        if (this.running.get()) {
            return;
        }
        boolean ok = NetworkUtils.hasActiveNetwork(AppUtils.getContext());
        if (ok) {
            scheduleRebuild(Strings.decode(""));
        } else {
            scheduleClear();
        }
    }

    public final void initHandler(Looper lp) {
        // All message handling runs serially on the looper thread created in the constructor.
        this.handler = new Handler(lp) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        handleRecordMessage(msg);
                        break;
                    case 2:
                        clearPending();
                        break;
                    case 3:
                        rebuildBatches();
                        break;
                    case 10:
                        trimRecords();
                        break;
                    case 11:
                        handleStringMessage(msg);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    // 从最后一批向前依次上传，遇到失败即停止并回调
    public final void processBatch(final List<List<EventRecord>> batches, final int startPos, final VersionInfoProxy proxy, final int priority, final BatchCallback cb) {
        // Runs on the executor thread; each upload blocks until its result arrives.
        List<EventRecord> batch = batches.get(startPos);
        if (batch != null && batch.size() > 0) {
            Context ctx = AppUtils.getContext();
            UploadRequest request = new UploadRequest(batch, getBatchKey(), "", 1, proxy);
            Result result = new HttpTask<>(ctx, request, new ResponseCodeParser(), false, null, Strings.decode("")).executeSync();
            // A result code of 0 counts as success.
            boolean ok = result.code == 0;
            BundleTypes.logMessage(result.code, request.getId());
            if (!ok) {
                Bundle bundle = new Bundle();
                bundle.putInt(Strings.decode(""), result.code);
                // Failure is reported with code 4 and the result code in the bundle, then falls
                // through to the callback.
                app.tracking.core.report.EventReporter.report(4, bundle);
            } else if (startPos > 0) {
                // After a success the next lower chunk is uploaded; returning here means the
                // callback fires once, at the end of the chain.
                processBatch(batches, startPos - 1, proxy, priority, cb);
                return;
            }
            // Reached on failure at startPos, or on success at index 0, which passes code 0.
            cb.onBatchDone(result.code, startPos);
        }
    }

    /**
     * 在工作线程处理批量上传任务完成情况的回调接口
     */
    public interface BatchCallback {
        /**
         * 批量上传完毕(全部成功或者某一批失败)
         *
         * @param code   错误码，0代表全部成功，其他为失败批次的错误码
         * @param offset 最后执行到的批次下标
         */
        void onBatchDone(int code, int offset);
    }

    public void schedule(String s, long delayMillis) {
        // Posts a what 11 message carrying s under messageKey; a new call cancels any queued one,
        // so only the latest string is delivered after its delay.
        Message msg = handler.obtainMessage();
        msg.what = 11;
        handler.removeMessages(11);
        Bundle b = new Bundle();
        b.putString(this.messageKey, s);
        msg.setData(b);
        handler.sendMessageDelayed(msg, delayMillis);
    }
}
