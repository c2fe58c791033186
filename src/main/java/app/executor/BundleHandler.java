package app.executor;

import android.os.Bundle;

import java.util.concurrent.ConcurrentHashMap;

import app.batch.BatchWorker;
import app.batch.ApiException;
import app.batch.WorkerThread2;
import app.report.sampler.EventSampler;

import app.info.AppUtils;

import app.bridge.Strings;

public class BundleHandler {
    public BundleHandler() {
        new ConcurrentHashMap<>();
    }
    public void handle(Bundle bundle){
        final ApiException api = EventReporter.getInstance().getApi();
        final ApiException counter = EventReporter.getInstance().getApiCounter();
        final BatchWorker logger = EventReporter.getInstance().getLogger();
        final BatchWorker timer = EventReporter.getInstance().getTimer();
        final BatchWorker session = EventReporter.getInstance().getSession();
        final BatchWorker network = EventReporter.getInstance().getNetwork();
        final WorkerThread2 timers = EventReporter.getInstance().getTimers();
        // each set bit of the flags selects an action
        int executeFlag = bundle.getInt(Strings.decode(""),0);
        if ((executeFlag & (1<<1)) == 1<<1){
            timers.setState(2);
        }
        if ((executeFlag & (1<<2)) == 1<<2){
            EventSampler.sample(AppUtils.getContext(), EventReporter.getInstance().getBundles(),Strings.decode(""));
        }
        if ((executeFlag & (1<<6)) == 1<<6){
            api.clear();
        }
        if ((executeFlag & (1<<20)) == 1<<20){
            EventSampler.sample(AppUtils.getContext(), EventReporter.getInstance().getBundles(),Strings.decode(""));
        }
        if ((executeFlag & (1<<21)) == 1<<21) {
            EventSampler.sample(AppUtils.getContext(), EventReporter.getInstance().getBundles(),Strings.decode(""));
        }
        if ((executeFlag & (1<<11)) == 1<<11){
            api.setDelay(Strings.decode(""),500);
            counter.setDelay(Strings.decode(""),500);
            logger.setDelay(Strings.decode(""),500);
            timer.setDelay(Strings.decode(""),500);
            session.setDelay(Strings.decode(""),500);
            network.setDelay(Strings.decode(""),500);
        }
    }
}
