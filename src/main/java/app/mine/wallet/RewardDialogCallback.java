/*
 * Callback for one reward dialog that keeps the dialog, the owning fragment and the item's
 * position, total and amount. A successful result is reported to the fragment with those stored
 * values; onShow, onClick, onReward, clear, dispose and unlock only run the base behaviour.
 */
package app.mine.wallet;

import android.app.Dialog;

import app.core.base2.BaseOptions;

public final class RewardDialogCallback extends BaseOptions {
    public final double $amount;
    public final Dialog $dialog;
    public final int $position;
    public final int $total;
    public final WithdrawFragment this$0;

    @Override // app.core.base2.BaseOptions
    public void clear() {
        super.clear();
    }

    @Override // app.core.base2.BaseOptions
    public void close() {
        super.close();
        // close, lock and onSkip dismiss the dialog. The other hooks only delegate to super and
        // leave it open.
        this.$dialog.dismiss();
    }

    @Override // app.core.base2.BaseOptions
    public void dispose() {
        super.dispose();
    }

    @Override // app.core.base2.BaseOptions
    public void lock() {
        super.lock();
        this.$dialog.dismiss();
    }

    @Override // app.core.base2.BaseOptions
    public void onSkip() {
        super.onSkip();
        this.$dialog.dismiss();
    }

    @Override // app.core.base2.BaseOptions
    public void onSuccess(String str, String str2) {
        // The base success handling runs before the reward request is made.
        super.onSuccess(str, str2);
        // Only the second success string is forwarded; the first reaches the base class only.
        // Position, total and amount are the values captured when this callback was built.
        WithdrawFragment.access$requestReward(this.this$0, this.$position, this.$total, this.$amount, str2);
    }

    @Override // app.core.base2.BaseOptions
    public void onShow() {
        super.onShow();
    }

    @Override // app.core.base2.BaseOptions
    public void onClick() {
        super.onClick();
    }

    @Override // app.core.base2.BaseOptions
    public void onReward() {
        super.onReward();
    }

    @Override // app.core.base2.BaseOptions
    public void unlock() {
        super.unlock();
    }

    /**
     * The second parameter is the fragment that receives successful results; the three numbers are
     * stored unchanged for that report.
     */
    public RewardDialogCallback(Dialog dialog, WithdrawFragment countingTableVisitor, int i, int i2, double d) {
        this.$dialog = dialog;
        this.this$0 = countingTableVisitor;
        this.$position = i;
        this.$total = i2;
        this.$amount = d;
    }
}
