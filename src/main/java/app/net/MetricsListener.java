/*
 * Receives a CallMetrics record holding one HTTP call's timings and outcome.
 */
package app.net;

public interface MetricsListener {
    void onMetrics(CallMetrics metrics);
}
