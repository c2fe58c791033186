/*
 * Records an action code through AppCacheManager; the enum overload records the constant's
 * ordinal, ignores any exception from that call, and returns the constant's own code().
 */
package app.strings;

public class EnumUtils {
    public static long reportCode(int action) {
        return AppCacheManager.record(action);
    }

    public static long reportCode(AppCacheManager code) {
        try {
            reportCode(code.ordinal());
        } catch (Exception e) {
            // ignored; the code is returned regardless
        }

        return code.code();
    }
}
