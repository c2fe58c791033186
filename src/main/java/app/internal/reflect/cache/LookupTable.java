package app.internal.reflect.cache;

/** The reflective lookup table, which nothing fills here: not enabled. */
public final class LookupTable {
    private LookupTable() {
    }

    public static boolean isEnabled() {
        return false;
    }
}
