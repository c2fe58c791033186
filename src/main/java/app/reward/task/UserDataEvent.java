package app.reward.task;

/** The user's coins and their money value, posted on EventBus whenever the server sends them. */
public final class UserDataEvent {
    /** The last the server sent. */
    public static UserDataEvent current = new UserDataEvent(0, 0.0);

    public final int coins;
    public final double money;

    public UserDataEvent(int coins, double money) {
        this.coins = coins;
        this.money = money;
    }

    public final int getCoins() {
        return coins;
    }

    public final double getMoney() {
        return money;
    }
}
