/*
 * Holds one shared account-info value for the app: the field is static, so the getter and setter
 * of any instance, including INSTANCE, read and write the same value.
 */
package app.account;

import com.weldeza.bridge.mine.bean.AccountInfo;

public  final class AccountHolder {

    public static final AccountHolder INSTANCE;

    public static AccountInfo accountInfo;

    public final AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public final void setAccountInfo(final AccountInfo info) {
        accountInfo = info;
    }

    public AccountHolder() {
    }

    static {
        AccountHolder holder = new AccountHolder();
        INSTANCE = holder;
    }
}
