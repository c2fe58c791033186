/*
 * Two integer id constants grouped under one holder class.
 */
package app.coin.ui;

public final class MiscIds {

    public static final int firstId = 0x7f1000ab;
    public static final int secondId = 0x7f1000a9;
}
