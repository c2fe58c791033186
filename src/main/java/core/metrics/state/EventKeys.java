package core.metrics.state;

/** The keys of events kept for the next start; the app names none. */
public final class EventKeys {
    private EventKeys() {
    }
}
