package app.internal.reflect;

/** A host that hears a request's results through these calls instead of annotated methods. */
public interface CallbackBase {
    /** 0 while the host still takes results. */
    int getState();

    void handleGranted(String[] granted);

    /** Denied, and can be asked again. */
    void handleBatch(String[] denied);

    /** Denied for good. */
    void handleArgs(String[] blocked);

    void handleFallback(Payload payload);

    /** The single permission asked for needs its reason shown first. */
    void handle(Payload payload);
}
