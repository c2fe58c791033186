package common.report.core.report;

/**
 * Tells the files of a crash report directory that hold a crash apart from the other logs.
 */
public final class CrashFlags {

    public static boolean isCrashFile(String name) {
        return name != null && name.contains("crash");
    }
}
