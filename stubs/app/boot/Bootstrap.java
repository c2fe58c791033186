// Stand-in for the risk-control SDK's switchboard (app.boot, not in the tree): its reporting is
// switched on here, so the device checks report each of their results.
package app.boot;

public final class Bootstrap {
    public static boolean isEnabled() {
        return true;
    }
}
