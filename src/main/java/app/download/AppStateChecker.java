package app.download;

/**
 * The check the download index runs when it is made. Its rule is not in the source (only the call
 * is); nothing is checked.
 */
public final class AppStateChecker {
    public static void check() {
    }
}
