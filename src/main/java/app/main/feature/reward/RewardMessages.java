package app.main.feature.reward;

import app.bridge.Strings;

public final class RewardMessages {

    /** Toast when no draw is left for today (HomeChannelImpl.canOpen). */
    public static final String NO_CHANCE = Strings.decode("");

    private RewardMessages() {
    }
}
