package app.coin.ui.view;

import app.analytics.Channels;

/**
 * The charging page's session state, kept for the app's lifetime: the coins counted while charging
 * and not yet claimed, whether the reward session runs, and whether today's tip and the sign
 * prompt were shown. Its callers reach it both as INSTANCE and as Companion.
 */
public final class AgreementActivity {
    public static final AgreementActivity INSTANCE = new AgreementActivity();
    public static final AgreementActivity Companion = INSTANCE;

    public float lastBalance;
    public boolean sessionActive;
    public boolean tipShown;
    public int shownCoins;
    public boolean promoShown;
    public boolean locked = true;

    public float getLastBalance() {
        return lastBalance;
    }

    public void setLastBalance(float balance) {
        lastBalance = balance;
    }

    public void resetLast() {
        lastBalance = 0.0F;
    }

    public void setShown(int coins) {
        shownCoins = coins;
    }

    public boolean isReady() {
        return sessionActive;
    }

    public void startSession() {
        sessionActive = true;
    }

    public void stopSession() {
        sessionActive = false;
    }

    public boolean isShowing() {
        return tipShown;
    }

    public void markShown() {
        tipShown = true;
    }

    public boolean isAgreed() {
        return Channels.getSplashChannel().isAgreed();
    }

    public boolean checkAgreement() {
        return isAgreed();
    }

    public void loadPromoState() {
    }

    public boolean isPromoShown() {
        return promoShown;
    }

    public void markPromoShown() {
        promoShown = true;
    }

    public boolean getFlag() {
        return promoShown;
    }

    public void unlock() {
        locked = false;
    }
}
