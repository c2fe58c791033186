// Stand-in for the risk-control SDK's config holder (app.boot, not in the tree): the SDK's set-up
// is complete here, so the monitor starts.
package app.boot;

public final class CacheConfig {
    public static final CacheConfig INSTANCE = new CacheConfig();

    public boolean isValid() {
        return true;
    }
}
