package app.reward.task.state;

/**
 * Which dialog, and which ad inside it, a dialog of the coin, home and ads modules shows. Each value
 * is one the callers pass or the dialogs' switches name.
 */
public enum DialogState {
    DEFAULT, REWARD, REWARD_AD, COIN_TASK, INTERSTITIAL, BANNER, STEP, COIN, PHRASE, BONUS,
    PENDING, RUNNING, DONE, RETRY, CANCELLED, TIMEOUT, RESULT, CLOSED, ERROR, LOADING, HIDDEN,
    SIGN_IN, CHARGING,
    WITHDRAW, WITHDRAW_RULE
}
