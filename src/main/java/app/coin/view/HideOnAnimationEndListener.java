/*
 * Hides an image view when an animation finishes. Only the end callback acts; cancel, repeat and
 * start just reject a null animator.
 */
package app.coin.view;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import app.bridge.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class HideOnAnimationEndListener implements Animator.AnimatorListener {

   public HideOnAnimationEndListener(ImageView view) {
      this.view = view;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, Strings.decode("LVkBHi1DARwi"));
   }

   /**
    * A cancelled animation still ends here, because Android calls onAnimationEnd after
    * onAnimationCancel.
    */
   @Override
   public void onAnimationEnd(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, Strings.decode("LVkBHi1DARwi"));
      // GONE, unlike INVISIBLE, also frees the view's layout space.
      this.view.setVisibility(View.GONE);
   }

   @Override
   public void onAnimationRepeat(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, Strings.decode("LVkBHi1DARwi"));
   }

   @Override
   public void onAnimationStart(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, Strings.decode("LVkBHi1DARwi"));
   }

   public final ImageView view;

}
