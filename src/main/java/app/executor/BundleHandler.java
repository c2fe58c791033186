package app.executor;

import android.os.Bundle;

import java.util.concurrent.ConcurrentHashMap;

import app.batch.BatchWorker;
import app.batch.BaseConfig;
import app.batch.EventBatchWorker;
import app.batch.WorkerThread2;
import app.report.sampler.EventSampler;

import app.info.AppUtils;

import app.bridge.Strings;

public class BundleHandler {
    public BundleHandler() {
        new ConcurrentHashMap<>();
    }
    public void handle(Bundle bundle){
        final BaseConfig api = EventReporter.getInstance().getHandler();
        final EventBatchWorker counter = EventReporter.getInstance().getEventBatch();
        final BatchWorker logger = EventReporter.getInstance().getLogger();
        final BatchWorker timer = EventReporter.getInstance().getPrefs();
        final BatchWorker session = EventReporter.getInstance().getSession();
        final BatchWorker network = EventReporter.getInstance().getNetwork();
        final WorkerThread2 timers = EventReporter.getInstance().getTimers();
        // each set bit of the flags selects an action
        int executeFlag = bundle.getInt(Strings.decode(""),0);
        if ((executeFlag & (1<<1)) == 1<<1){
            timers.setState(2);
        }
        if ((executeFlag & (1<<2)) == 1<<2){
            EventSampler.sampleEvent(AppUtils.getContext(), EventReporter.getInstance().getProxy(),Strings.decode(""));
        }
        if ((executeFlag & (1<<6)) == 1<<6){
            api.cancelPending();
        }
        if ((executeFlag & (1<<20)) == 1<<20){
            EventSampler.sampleEvent(AppUtils.getContext(), EventReporter.getInstance().getProxy(),Strings.decode(""));
        }
        if ((executeFlag & (1<<21)) == 1<<21) {
            EventSampler.sampleEvent(AppUtils.getContext(), EventReporter.getInstance().getProxy(),Strings.decode(""));
        }
        if ((executeFlag & (1<<11)) == 1<<11){
            api.schedule(Strings.decode(""),500);
            counter.schedule(Strings.decode(""),500);
            logger.schedule(Strings.decode(""),500);
            timer.schedule(Strings.decode(""),500);
            session.schedule(Strings.decode(""),500);
            network.schedule(Strings.decode(""),500);
        }
    }
}
