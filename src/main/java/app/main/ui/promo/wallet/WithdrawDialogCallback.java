/*
 * Connects a withdraw flow's option events to one dialog and its fragment. Lock, skip, close and
 * success dismiss the held dialog, and reward dismisses the fragment's own withdraw dialog. The
 * other overrides only call the base class.
 */
package app.main.ui.promo.wallet;

import android.app.Dialog;
import android.content.Context;

import app.core.base2.BaseOptions;
import app.mine.wallet.WithdrawFragment;
import app.reward.task.state.DialogState;
import app.core.main.res.decoration.dialog.BaseDialog;

public final class WithdrawDialogCallback extends BaseOptions {
   public final Dialog $dialog;
   public final WithdrawFragment fragment;

   public WithdrawDialogCallback(Dialog dialog, WithdrawFragment fragment) {
      super();
      this.$dialog = dialog;
      this.fragment = fragment;
   }

   @Override
   public void lock() {
      super.lock();
      this.$dialog.dismiss();
   }

   @Override
   public void unlock() {
      super.unlock();
   }

   @Override
   public void dispose() {
      super.dispose();
   }

   @Override
   public void onShow() {
      super.onShow();
   }

   @Override
   public void onSuccess(String name, String number) {
      super.onSuccess(name, number);
      this.$dialog.dismiss();
      Context context = this.fragment.getContext();
      // A fragment that is no longer attached returns a null context, so the coin dialog is
      // skipped but the tip view is still shown.
      if (context != null) {
         WithdrawFragment.access$showCoinDialog(this.fragment, context, name, number, DialogState.WITHDRAW);
      }
      WithdrawFragment.access$showTipView(this.fragment);
   }

   @Override
   public void onSkip() {
      super.onSkip();
      this.$dialog.dismiss();
   }

   @Override
   public void onReward() {
      super.onReward();
      // Closes the fragment's current withdraw dialog before the tip view is loaded; it may be a
      // different object from the dialog held here.
      BaseDialog current = WithdrawFragment.access$getWithdrawDialog(this.fragment);
      if (current != null) {
         current.dismiss();
      }
      WithdrawFragment.access$loadTipView(this.fragment);
   }

   @Override
   public void close() {
      super.close();
      this.$dialog.dismiss();
   }

   @Override
   public void onClick() {
      super.onClick();
   }

   @Override
   public void clear() {
      super.clear();
   }
}
