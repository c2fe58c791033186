/*
 * Hands an event to the shared executor, which validates its bundle and then routes it to
 * EventReporter for either posting or queuing. Dispatch is fire-and-forget: when the executor's
 * queue already holds 1023 or more tasks the event is dropped with no signal to the caller, and
 * all other fields pass through unchanged.
 */
package app.device2;

import android.os.Bundle;

import app.bridge.Strings;
import app.bundle.validation.ParamValidator;
import app.executor.EventReporter;
import app.executor.TaskExecutors;

public class TaskDispatcher {

    public static void dispatch(
            final String eventName,
            final int bundleSize,
            final int level,
            final String uuid,
            final String taskUuid,
            final Bundle params,
            final long timestamp,
            final boolean critical,
            final boolean persist,
            final int priority
    ) {
        int queueSize = TaskExecutors.EXECUTOR.getQueue().size();
        // Example: with 1022 tasks queued the event is scheduled; at 1023 nothing is scheduled and
        // the method returns normally.
        if (queueSize<1023){
            TaskExecutors.EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    // Validation runs on the worker thread, so a bundle that fails it is discarded
                    // silently after it was accepted into the queue.
                    if(!ParamValidator.validateBundle(bundleSize, params)) return;
                    // Names equal to either decoded string are handed to enqueueEvent; any other
                    // name goes to postEventDetails with the same arguments.
                    if (!Strings.decode("").equals(eventName) && !Strings.decode("").equals(eventName)) {
                        EventReporter.getInstance().postEventDetails(
                                eventName,
                                bundleSize,
                                params,
                                level,
                                priority,
                                timestamp,
                                critical,
                                persist,
                                uuid,
                                taskUuid
                        );
                    } else {
                        EventReporter.getInstance().enqueueEvent(
                                eventName,
                                bundleSize,
                                params,
                                level,
                                priority,
                                timestamp,
                                critical,
                                persist,
                                uuid,
                                taskUuid
                        );
                    }
                }
            });
        }

    }
}
