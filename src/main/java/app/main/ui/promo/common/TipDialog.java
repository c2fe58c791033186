/*
 * Shows a modal tip dialog whose message and confirm-button text come from an AppRecord passed to
 * show. onCreate makes it non-cancelable and wires the confirm and close views to onClick. Confirm
 * first runs the single stored show listener with the application context, and then either button
 * dismisses the dialog. Only the show listener is kept; the cancel, dismiss and neutral setters
 * accept their listener and discard it.
 */
package app.main.ui.promo.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.DialogProvider;
import app.image.Predicate;
import app.pkginfo.AppRecord;
import app.ui.res.DrawableIds;
import app.ui.res.ViewIds;
import app.core.main.res.decoration.dialog.BaseDialog;

public final class TipDialog extends BaseDialog implements DialogProvider, View.OnClickListener {
   /**
    * Captured when the dialog object is constructed, not when it is shown; getStartTime returns
    * it.
    */
   public final long createdAt = System.currentTimeMillis();
   public Predicate<Context> showListener;

   public TipDialog(Context context) {
      super(context, createView(context), -1, 0, 0, 24, null);
   }

   private static View createView(Context context) {
      // Because a root is given, the inflated layout is attached to it and the new FrameLayout
      // itself is returned as the dialog's view.
      return LayoutInflater.from(context).inflate(DrawableIds.TIP_LAYOUT, new FrameLayout(context));
   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      if (id == ViewIds.btnConfirm) {
         Predicate<Context> listener = this.showListener;
         if (listener != null) {
            listener.call(view.getContext().getApplicationContext());
         }
      } else if (id != ViewIds.btnClose) {
         // Clicks from any other view return here without dismissing the dialog.
         return;
      }

      this.dismiss();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Neither outside touches nor the back key can close the dialog, so only the two buttons
      // dismiss it.
      this.setCanceledOnTouchOutside(false);
      this.setCancelable(false);
      TextView confirmView = (TextView)this.findViewById(ViewIds.btnConfirm);
      if (confirmView != null) {
         confirmView.setOnClickListener(this);
      }

      ImageView closeView = (ImageView)this.findViewById(ViewIds.btnClose);
      if (closeView != null) {
         closeView.setOnClickListener(this);
      }

   }

   @Override
   public void addShowListener(Predicate<Context> listener) {
      // A later call replaces the earlier listener instead of adding another.
      this.showListener = listener;
   }

   @Override
   public void addCancelListener(Predicate<Context> listener) {
   }

   @Override
   public long getStartTime() {
      return this.createdAt;
   }

   @Override
   public Dialog show(Activity activity, AppRecord record) {
      TextView textView = (TextView)this.findViewById(ViewIds.tvMessage);
      if (textView != null) {
         textView.setMovementMethod(ScrollingMovementMethod.getInstance());
      }

      textView = (TextView)this.findViewById(ViewIds.tvMessage);
      if (textView != null) {
         textView.setText(record.kind);
      }

      textView = (TextView)this.findViewById(ViewIds.btnConfirm);
      if (textView != null) {
         textView.setText(record.actionLabel);
      }

      this.show();
      return this;
   }

   @Override
   public void addDismissListener(Predicate<Context> listener) {
   }

   @Override
   public void addNeutralListener(Predicate<Context> listener) {
   }
}
