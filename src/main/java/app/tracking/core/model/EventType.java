package app.tracking.core.model;

/** How an event is handled: sent with the next upload, or kept for an offline batch. */
public enum EventType {
    DEFAULT,
    OFFLINE
}
