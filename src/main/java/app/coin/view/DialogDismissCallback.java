/*
 * Ties a BaseOptions flow to a shown dialog: lock, skip and close each run the base behaviour and
 * then dismiss the dialog. Success instead leaves the dialog open and hands the stored position,
 * kind and amount, plus the returned amount text, to the visitor's ad request.
 */
package app.coin.view;

import app.coin.ui.view.CountingTableVisitor;

import android.app.Dialog;

import app.core.base2.BaseOptions;

public final class DialogDismissCallback extends BaseOptions {
   public DialogDismissCallback(Dialog dialog, CountingTableVisitor visitor, int position, int kind, double amount) {
      this.dialog = dialog;
      this.visitor = visitor;
      this.position = position;
      this.kind = kind;
      this.amount = amount;
   }

   @Override
   public void lock() {
      super.lock();
      this.dialog.dismiss();
   }

   @Override
   public void onSuccess(String kindText, String amountText) {
      super.onSuccess(kindText, amountText);
      // Only amountText goes to the visitor; kindText reaches the base class alone.
      this.visitor.requestAd(this.position, this.kind, this.amount, amountText);
   }

   @Override
   public void onSkip() {
      super.onSkip();
      this.dialog.dismiss();
   }

   @Override
   public void close() {
      super.close();
      this.dialog.dismiss();
   }
   public final Dialog dialog;
   public final CountingTableVisitor visitor;
   public final int position;
   public final int kind;
   public final double amount;


}
