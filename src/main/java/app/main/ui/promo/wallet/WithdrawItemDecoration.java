/*
 * Adds a 10dp top gap above every list item except the one at adapter position 0.
 */
package app.main.ui.promo.wallet;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppUtils;

public final class WithdrawItemDecoration extends RecyclerView.ItemDecoration {
   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      // A view that is being removed can report position -1, and it also gets the gap.
      if (parent.getChildAdapterPosition(view) != 0) {
         outRect.top = AppUtils.dpToPx(10);
      }

   }
}
