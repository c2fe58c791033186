/*
 * Exposes two layout resource ids from R as public int constants.
 */
package app.ui.res;

public final class AppComponents {

    public static final int activity_test_wallet = R.layout.activity_test_wallet;
    public static final int activity_withdraw = R.layout.activity_withdraw;
}
