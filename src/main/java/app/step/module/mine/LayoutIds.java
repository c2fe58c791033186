package app.step.module.mine;

public final class LayoutIds {

    public static final int WITHDRAW = R.layout.fragment_wallet_withdraw;
}
