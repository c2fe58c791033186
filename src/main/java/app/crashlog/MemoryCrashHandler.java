package app.crashlog;

/**
 * Tells the memory dumps (out-of-memory reports) of a crash report directory apart.
 */
public final class MemoryCrashHandler {

    public static boolean isMemoryName(String name) {
        return name != null && (name.endsWith(".hprof") || name.contains("oom"));
    }
}
