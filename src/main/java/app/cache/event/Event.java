package app.cache.event;

/** An event the risk monitor hands to its dispatcher. */
public class Event {
}
