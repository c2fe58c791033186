/*
 * Starts a background upload of bundle parameters and reports the HTTP result code to a callback.
 * The running flag is shared through getRunning and is cleared from inside the background task.
 */
package app.event.upload;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

import FormParams.bridge.text.util.Strings;
import app.executor.TaskExecutors;
import app.info.AppUtils;
import app.device2.AppIdentity;
import app.device2.BundleTypes;
import app.metrics.report.VersionInfoProxy;
import app.net.HttpTask;
import app.net.Result;

public class UploadController {

    /**
     * True from the moment upload accepts a call until its task has delivered the result to the
     * callback.
     */
    public static AtomicBoolean running = new AtomicBoolean(false);

    public interface UploadCallback { void onResult(int code); }

    public static AtomicBoolean getRunning() {
        return UploadController.running;
    }

    // Runs a single upload at a time on the shared executor; later calls are ignored while one is running.
    public static void upload(final Bundle bundle, final VersionInfoProxy versionInfoProxy, final UploadCallback uploadCallback) {
        if (UploadController.running.get()) {
            return;
        }
        UploadController.running.set(true);
        TaskExecutors.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Context validContext = AppUtils.getContext();
                // With no events, the task's payload type is 2 when the bundle has entries and 0
                // otherwise, and its only possible payload is the bundle parameters. The token
                // from AppIdentity becomes the task name.
                EventUploadTask task = new EventUploadTask(null, bundle, AppIdentity.createToken(validContext), 0);
                ReportPayload reportPayload = new ReportPayload(validContext, versionInfoProxy, task);
                Result result = new HttpTask<>(validContext, reportPayload, new ResponseHandler(validContext, task), false, null, Strings.decode("")).executeSync();
                final int i = result.code;
                // The callback runs before the flag is cleared, so a call to upload from inside
                // the callback is ignored.
                uploadCallback.onResult(result.code);
                UploadController.getRunning().set(false);
                // Logging happens after the flag is cleared, so a new upload may already be
                // running by then.
                BundleTypes.logMessage(result.code, reportPayload.getBody());
            }
        });
    }
}
