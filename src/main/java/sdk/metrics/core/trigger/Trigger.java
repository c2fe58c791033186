package sdk.metrics.core.trigger;

/** What a queued event asks of the worker: LAUNCH sends it at once when the network is there. */
public enum Trigger {
    LAUNCH
}
