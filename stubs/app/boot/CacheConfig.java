// Stand-in for the risk-control SDK's config holder (app.boot, not in the tree): the SDK's set-up
// is complete here, so the monitor starts; its remote settings keep plain defaults (no random
// delay, the check gate closed so checks run, a day's and a month's refresh in seconds).
package app.boot;

public final class CacheConfig {
    public static final CacheConfig INSTANCE = new CacheConfig();

    public static final DelayRange randomDelayRange = new DelayRange(0);

    public static final Gate cacheGate = new Gate(false);

    public static final RemoteTimeout defaultRefresh = new RemoteTimeout(24 * 3600L);

    public static final RemoteTimeout monthlyRefresh = new RemoteTimeout(30 * 24 * 3600L);

    public boolean isValid() {
        return true;
    }

    public static final class DelayRange {
        public final long range;

        public DelayRange(long range) {
            this.range = range;
        }

        public long getRange() {
            return range;
        }
    }

    public static final class Gate {
        public final boolean open;

        public Gate(boolean open) {
            this.open = open;
        }

        public boolean isOpen() {
            return open;
        }
    }

    public static final class RemoteTimeout {
        public final long duration;

        public RemoteTimeout(long duration) {
            this.duration = duration;
        }

        public long getDuration() {
            return duration;
        }
    }
}
