package app.crash.core;

/**
 * A plugin of the crash handler: it adds its part to the report being collected, votes on what
 * happens to the crashed process and is told when the report is done.
 */
public abstract class BaseCrashHandler {

    public enum CrashResult {
        KILL,
        DELAYED_KILL,
        DEFER
    }

    public void onCrash(CrashReport2 report, Thread thread, Throwable ex) {
    }

    public CrashResult onCrash(Thread thread, Throwable ex) {
        return CrashResult.DELAYED_KILL;
    }

    public void onFinish() {
    }
}
