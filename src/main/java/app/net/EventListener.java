/*
 * Receives a start signal and named events, each paired with a long limit value.
 */
package app.net;

public interface EventListener {
    void onStart();

    void onEvent(String event, long limit);
}
