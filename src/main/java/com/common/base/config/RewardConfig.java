package com.common.base.config;

// The home's reward settings: how long the app must stay in the background before the return refreshes it.
public final class RewardConfig {
    public static final RewardConfig INSTANCE = new RewardConfig();
    public long delay = 30_000L;

    public final long getDelay() {
        return delay;
    }
}
