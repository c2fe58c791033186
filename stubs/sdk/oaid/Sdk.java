package sdk.oaid;

/**
 * Stand-in for the OAID (advertising id) SDK's lifecycle, which no registry serves: the app only starts,
 * resumes and shuts it down, so this keeps that state; no id provider runs on this host.
 */
public final class Sdk {
    private static volatile boolean initialized;
    private static volatile boolean running;

    private Sdk() {
    }

    public static void initialize() {
        initialized = true;
    }

    public static void resume() {
        running = initialized;
    }

    public static void shutdown() {
        running = false;
        initialized = false;
    }
}
